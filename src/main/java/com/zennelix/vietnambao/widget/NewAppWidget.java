/*
 * Drives a home-screen widget that shows one news article at a time, with its title, relative post
 * time and cover picture, plus buttons to step forward, step back and reload. onUpdate fetches
 * articles for each widget id through ApiClient and falls back to the local database on failure.
 * Either path fills the static list and calls updateAppWidget. updateAppWidget builds the views
 * and click intents, downloads the cover in the background, pushes the result, then restarts a
 * five-second timer that advances the shared index. Taps come back as broadcasts to onReceive,
 * which steps the index or reloads before redrawing.
 */
package com.zennelix.vietnambao.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.database.DBHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ArticleInfo;
import unnamed.GetArticlesRequest;
import unnamed.TimeAgoFormatter;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {
    /**
     * The host makes a new provider for each broadcast, so the list and index are static for the
     * button handlers and the timer to read between broadcasts.
     */
    static ArrayList<ArticleInfo> articleslist = new ArrayList<>();
    static int currentIndex = 0;
    /**
     * Static so that a draw in any provider instance can cancel the countdown an earlier draw
     * started.
     */
    static CountDownTimer timer;
    SharedPreferences sharedPreferences;
    /**
     * Holds the views built by the latest updateAppWidget call on this object. onNext and
     * onPrevious edit them in place, so such a call must have run first on the same instance.
     */
    RemoteViews views;
    /**
     * The click intents carry these actions back to this provider, and onReceive tells the taps
     * apart by comparing against them.
     */
    private static String UPDATE = "com.zennelix.vietnambao.UPDATE";
    private static String NEXT = "com.zennelix.vietnambao.NEXT";
    private static String PREVIOUS = "com.zennelix.vietnambao.PREVIOUS";
    private static String RELOAD = "com.zennelix.vietnambao.RELOAD";
    private static String READNEWS = "com.zennelix.vietnambao.READNEWS";



    /**
     * Downloads and decodes a picture on the calling thread, blocking until done, so
     * updateAppWidget calls it from a background task. Failures caught here yield the bundled
     * default photo instead of an exception.
     */
    public Bitmap getBitmapFromURL(String urlst, Context context) {
        try {
            Log.e("bitmap", "success");
            // Relaxes the current thread's StrictMode policy so that network access on it is not
            // flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(urlst);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading may each wait up to 10 seconds before an IOException sends
            // control to the fallback.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            // Keeps at most the top-left 400 by 200 pixels; a smaller picture is kept whole. Data
            // that is no picture decodes to null and gets the default photo.
            return Bitmap.createBitmap(bitmap, 0, 0, Math.min(400, bitmap.getWidth()), Math.min(200, bitmap.getHeight()));
        } catch (IOException | NullPointerException e) {
            // Reached on network or stream errors, on a malformed address, or when a null bitmap
            // reaches getWidth.
            Log.e("bitmap", "catch");
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.drawable.default_photo);

        }
    }
    /**
     * Requests articles asynchronously. Whichever callback runs replaces the shared list and then
     * draws only the given widget id.
     */
    public void getNews(Context context, AppWidgetManager appWidgetManager,int appWidgetId){
        ApiClient.instance().getArticles("999", "999", "0", 10, new GetArticlesRequest(context, new GetArticlesRequest.GetArticlesListener() {
            @Override
            public void onGetArticlesSuccess(ArrayList<ArticleInfo> articles) {
                articleslist.clear();
                articleslist.addAll(articles);
                updateAppWidget(context, appWidgetManager,appWidgetId);

                Log.d("widget", "succsess");
            }

            @Override
            public void onGetArticlesFail() {
                articleslist.clear();
                // Falls back to stored articles, queried with the same two 999 values the request
                // used.
                articleslist.addAll(DBHelpers.getAppDatabase(context.getApplicationContext()).daoArticle().getArticleById(999,999));
                updateAppWidget(context, appWidgetManager,appWidgetId);
                Log.d("widget", "failed_widget");
            }
        }));
    }


    @Override
    public void onDisabled(Context context) {
        Log.d("widgetcheck", "onDisable");
    }


    @Override
    public void onEnabled(Context context) {
        Log.d("widgetcheck", "onEnnable");
    }
    /**
     * Steps forward but only rebinds the click intents on the stored views. The background tap
     * then opens the newly chosen article, while the old title and picture stay on screen.
     */
    public void onNext(Context context, AppWidgetManager appWidgetManager,int appWidgetId){
        // After the two checks the index lies between 0 and 8. For example, 8 steps to 9 and
        // becomes 0.
        currentIndex= currentIndex+1;
        if(currentIndex < 0) {
            currentIndex = 9;
        }
        if(currentIndex >=9){
            currentIndex = 0;
        }
        Bundle bundle = new Bundle();
        bundle.clear();
        // The list must hold more entries than the new index, or get throws
        // IndexOutOfBoundsException.
        bundle.putString("json", new Gson().toJson(articleslist.get(currentIndex)));
        views.setOnClickPendingIntent(R.id.img_reload, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), NewAppWidget.class).setAction(RELOAD), PendingIntent.FLAG_UPDATE_CURRENT));

        views.setOnClickPendingIntent(R.id.bt_next, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), NewAppWidget.class).setAction(NEXT), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.bt_previous, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), NewAppWidget.class).setAction(PREVIOUS), PendingIntent.FLAG_CANCEL_CURRENT));
        views.setOnClickPendingIntent(R.id.img_background_widget, PendingIntent.getActivity(context, 0, new Intent(context.getApplicationContext(), ReadArticleActivity.class).putExtra("data", bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(appWidgetId,views);
    }
    /**
     * Steps back and rebinds the click intents like onNext, again leaving the shown title and
     * picture unchanged.
     */
    public void onPrevious(Context context, AppWidgetManager appWidgetManager,int appWidgetId){
        currentIndex= currentIndex-1;
        if(currentIndex < 0) {
            currentIndex = 9;
        }
        if(currentIndex >=9){
            currentIndex = 0;
        }
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("json", new Gson().toJson(articleslist.get(currentIndex)));
        views.setOnClickPendingIntent(R.id.img_reload, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), NewAppWidget.class), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.bt_next, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), NewAppWidget.class).setAction(NEXT), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.bt_previous, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), NewAppWidget.class), 0));
        views.setOnClickPendingIntent(R.id.img_background_widget, PendingIntent.getActivity(context, 0, new Intent(context.getApplicationContext(), ReadArticleActivity.class).putExtra("data", bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(appWidgetId,views);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class runs first so that the standard widget broadcasts still reach onUpdate
        // and the other callbacks.
        super.onReceive(context, intent);
        // Reload redraws every instance from the articles already held. It fetches again, once per
        // widget id, only when the list is empty.
        if (RELOAD.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context.getApplicationContext(), NewAppWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            if(articleslist.size()>0){
                Log.d("showshow", "dont load");
                for (int appWidgetId : appWidgetIds) {
                    updateAppWidget(context, appWidgetManager, appWidgetId);

                }
            }
            else {
                Log.d("showshow", "load");
                for (int appWidgetId : appWidgetIds) {
                    getNews(context, appWidgetManager, appWidgetId);
                }
            }
        }
        // The index is shared, so every instance of the widget moves to the same article.
        if (PREVIOUS.equals(intent.getAction()) || NEXT.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context.getApplicationContext(), NewAppWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            // Only steps here. updateAppWidget wraps the index before reading the list.
            currentIndex= currentIndex + (NEXT.equals(intent.getAction()) ? 1 : -1);
            for (int appWidgetId : appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId);
            }
            Log.d("showshow", "load"+currentIndex);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id starts its own fetch, and each response replaces the shared list and draws only
        // that id, so several ids mean several requests.
        for (int appWidgetId : appWidgetIds) {
            getNews(context, appWidgetManager, appWidgetId);
            Log.d("widgetcheck", "onEnnable");
        }
    }
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // With no article fetched or cached there is nothing to show, and the widget stays as it is.
        if (articleslist.isEmpty()) {
            return;
        }
        // Wraps in both directions. With 10 articles, an index of -1 becomes 9 and an index of 10
        // becomes 0.
        if(currentIndex < 0) {
            currentIndex = articleslist.size() - 1;
        }
        if(currentIndex >= articleslist.size()){
            currentIndex = 0;
        }
        ArticleInfo articleInfo = articleslist.get(currentIndex);
        views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        // The final local keeps this draw's views for the background task, because a later draw
        // may replace the field before the image arrives.
        final RemoteViews shown = views;
        views.setTextViewText(R.id.txt_title_widget, articleInfo.getTitle());
        views.setTextViewText(R.id.txt_time, TimeAgoFormatter.getTimeAgo(articleInfo.getPosttime(), context));
        views.setTextViewText(R.id.txt_source,"Việt Nam Báo");
        Bundle bundle = new Bundle();
        bundle.clear();
        // The whole article goes to ReadArticleActivity as JSON under "json", inside a Bundle
        // placed in the "data" extra.
        bundle.putString("json", new Gson().toJson(articleInfo));
        // All four PendingIntents use request code 0. The three broadcasts stay distinct only
        // because their actions differ.
        views.setOnClickPendingIntent(R.id.img_reload, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), NewAppWidget.class).setAction(RELOAD).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0));
        views.setOnClickPendingIntent(R.id.bt_next, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context, NewAppWidget.class).setAction(NEXT), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.bt_previous, PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context, NewAppWidget.class).setAction(PREVIOUS), PendingIntent.FLAG_UPDATE_CURRENT));
        // PendingIntent matching ignores extras, so FLAG_UPDATE_CURRENT is what replaces the
        // stored bundle. This makes a tap open the article now shown rather than one from an
        // earlier draw.
        views.setOnClickPendingIntent(R.id.img_background_widget, PendingIntent.getActivity(context, 0, new Intent(context.getApplicationContext(), ReadArticleActivity.class).putExtra("data", bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT));
        // The image is downloaded off the main thread, and the widget is drawn once it is there.
        // Draws run in the order they were asked for, so the last one asked for stays shown.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return getBitmapFromURL(articleInfo.getCover(), context);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                shown.setImageViewBitmap(R.id.img_background_widget, bitmap);
                // Text and intents are pushed only here, so a slow download delays the whole
                // update, by up to the two 10-second timeouts.
                appWidgetManager.updateAppWidget(appWidgetId, shown);
            }
        }.execute();
        // Five seconds after the last draw, advances one article and redraws every widget id,
        // which starts the next timer. Each draw cancels the timer before, so one chain runs. The
        // one-second ticks do nothing.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Increments without bounds, and the redraw below wraps the value. For example,
                // index 9 with 10 articles becomes 10 and then 0.
                currentIndex++;

                // Ids are looked up again, so instances added since the last draw are included.
                // Each redraw cancels the timer of the one before, so with three ids only the last
                // one's timer survives and the widget still advances one article per five seconds.
                for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), NewAppWidget.class))) {
                    updateAppWidget(context, appWidgetManager, id);
                }
            }
        }.start();
        Log.d("dddddd",articleInfo.getTitle()+"");
    }
}
