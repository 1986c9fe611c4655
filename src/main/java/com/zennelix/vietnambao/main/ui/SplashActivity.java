/*
 * Shows a full-screen splash image, waits one second, then asks the API for the website list. On
 * success every stored website row is replaced by the fetched ones, with each site's categories
 * stored as JSON, and the app moves on to MainActivity. On failure it moves on only if some
 * websites are already stored; otherwise it shows a try-again button that repeats the same fetch.
 * The static activity field refers to the live splash from onCreate until onDestroy.
 */
package com.zennelix.vietnambao.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.database.DBHelpers;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.ActivityCallbacks;
import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.WebsiteCallback;
import unnamed.WebsiteEntity;
import unnamed.WebsiteResponse.WebsiteData.WebsiteInfo;
import unnamed.ScreenUtils;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.ivBG)
    ImageView ivBG;

    @BindView(R.id.btnTryAgain)
    TextView btnTryAgain;

    DBHelpers dbHelpers;
    /**
     * Set to this instance in onCreate and reset to null in onDestroy.
     */
    public static Activity activity;
    private CountDownTimer timer;


    @OnClick(R.id.btnTryAgain)
    void onClickTryAgain() {
        btnTryAgain.setVisibility(View.GONE);
        getData();
    }

    /**
     * Wraps the base context so Calligraphy can apply its configured font to views inflated in
     * this activity.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ActivityHelper.init(this, new ActivityCallbacks());
        // set full screen cho điện thoại
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The framework requires requestWindowFeature before any content is set, so this must stay
        // above setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        //BINDING
        ButterKnife.bind(this);

        //Font
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SF-UI-Text-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        activity = this;

        //ImageBackground

        Glide.with(this).load("file:///android_asset/splash.png")
                .override(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .centerCrop()
                .dontAnimate()
                .into(ivBG);

        // Kept for getData's callbacks, which read and rewrite the website table.
        dbHelpers = DBHelpers.getAppDatabase(this);


        // Waits one full second before the first fetch. onTick does nothing because only the
        // finish matters. A splash closed before then cancels it in onDestroy.
        timer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                getData();
            }

        }.start();
    }

    /**
     * Both outcomes arrive through WebsiteCallback's listener: success persists the list and
     * leaves, failure falls back to any cached list.
     */
    private void getData() {
        ApiClient.instance().getWebsite(new WebsiteCallback(this, new WebsiteCallback.WebsiteListener() {
            @Override
            public void onGetWebsiteFail() {
                // One or more cached websites lets the app continue on stale data; an empty table
                // leaves the user on the splash with only the retry button.
                if (dbHelpers.daoWebsite().getAll().size() > 0) {
                    gotoMain();
                } else {
                    btnTryAgain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGetWebsiteSuccess(ArrayList<WebsiteInfo> websiteInfos) {

                // Clearing before insertAll makes the table match the response exactly: with 5
                // rows stored and 3 fetched, only the 3 fetched rows remain.
                dbHelpers.daoWebsite().deleteAll();
                WebsiteEntity[] arrWebsiteEntity = new WebsiteEntity[websiteInfos.size()];
                for (int i = 0; i < websiteInfos.size(); i++) {
                    WebsiteInfo info = websiteInfos.get(i);
                    int id = info.getId();
                    String icon_url = info.getIcon_url();
                    String name = info.getName();
                    Gson gson = new Gson();
                    // The category list is flattened into one string column; CategoryFragment
                    // parses it back with Gson and a TypeToken.
                    String arrayCategoryToString = gson.toJson(websiteInfos.get(i).getCategorys());
                    arrWebsiteEntity[i] = new WebsiteEntity(id, name, icon_url, arrayCategoryToString);
                    Log.d("arrayCategory", info.getName());


                }
                dbHelpers.daoWebsite().insertAll(arrWebsiteEntity);
                // Start
                gotoMain();
            }
        }));
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling getData after the splash has been closed.
        timer.cancel();
        activity = null;
        super.onDestroy();
    }

    private void gotoMain() {
        // Finishing the splash takes it off the back stack, so Back from MainActivity does not
        // return here.
        finish();
        // A tapped push notification launches the splash; its extras go on to MainActivity.
        startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtras(getIntent()));

    }
}
