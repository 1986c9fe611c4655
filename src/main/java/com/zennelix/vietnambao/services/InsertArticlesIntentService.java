/*
 * Runs on the IntentService worker thread, parsing a JSON array of ArticleInfo from the intent's
 * "data" extra, stamping each article with the intent's cid and sid values and inserting them all
 * through the article DAO. Unless the intent is marked load-more, it first calls deleteById with
 * the same sid and cid, so a plain load replaces the matching rows while load-more only adds.
 */
package com.zennelix.vietnambao.services;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;

import unnamed.ArticleInfo;

public class InsertArticlesIntentService extends IntentService {

    private String data_json;
    private int cid, sid;
    private ArrayList<ArticleInfo> articles;
    private boolean isLoadMore;

    public InsertArticlesIntentService() {
        super("InsertArticlesIntentService");
    }

    public InsertArticlesIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        data_json = intent.getStringExtra("data");
        // Missing id extras fall back to 0.
        cid = intent.getIntExtra("cid",0);
        sid = intent.getIntExtra("sid",0);
        isLoadMore = intent.getBooleanExtra("isLoadMore", false);

        Gson gson = new Gson();
        articles = gson.fromJson(data_json, new TypeToken<ArrayList<ArticleInfo>>() {}.getType());
        // Each parsed article gets the same cid and sid before insertion.
        for (ArticleInfo item: articles) {
            articles.get(articles.indexOf(item)).setCcid(cid);
            articles.get(articles.indexOf(item)).setSsid(sid);
        }

        // An intent without the "isLoadMore" extra counts as false, so the delete runs.
        if (!isLoadMore)
            DBHelpers.getAppDatabase(getApplicationContext()).daoArticle().deleteById(sid, cid);

        DBHelpers.getAppDatabase(getApplicationContext()).daoArticle().insertAll(articles.toArray(new ArticleInfo[articles.size()]));

    }

}
