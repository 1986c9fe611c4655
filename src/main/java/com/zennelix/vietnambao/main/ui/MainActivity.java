/*
 * Runs the main news screen: a header pager that turns on its own timer sits above a tabbed
 * content pager built from a category list, with a start drawer of suggested websites and an end
 * drawer opened by the plus button. onCreate binds views, then setup builds both pager adapters
 * for the site id held in idDefault. update later switches sites by refilling categoryObjects and
 * resetting each adapter's sid. Category lists come from the choice-1 entries of
 * CategoriesConfigStore or from the JSON saved on the site's database row. EventBus events
 * received between onStart and onStop close drawers, rebuild tabs or reapply night-mode colours,
 * and notification extras can open an article.
 */
package com.zennelix.vietnambao.main.ui;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.article.adapter.ListArticleFragment;
import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.menu.person.PersonActivity;
import com.zennelix.vietnambao.menu.suggest_website.SuggestWebsiteFragment;
import com.zennelix.vietnambao.search.SearchMain;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.ArticleInfo;
import unnamed.ArticlePagerAdapter;
import unnamed.PlaceholderPagerAdapter;
import unnamed.BatteryOptimizationHelper;
import unnamed.AnalyticsHelper;
import unnamed.BackgroundConfig;
import unnamed.SystemConfigStore;
import unnamed.CategoriesConfigStore;
import unnamed.SettingConfigStore;
import unnamed.WebsiteEntity;
import unnamed.ProgressHolder;
import unnamed.CloseEvent;
import unnamed.StatusMessage;
import unnamed.ErrorMessage;
import unnamed.CategoryHolder;
import unnamed.FcmType;
import unnamed.WebsiteResponse;
import unnamed.BatteryOptimizationDialog;

public class MainActivity extends CoreFullScreenActivity implements ListArticleFragment.ArticleInteractionListener, SuggestWebsiteFragment.OnWebsiteSuggestionListener {

    @BindView(R.id.pager_head_id)
    ViewPager viewPagerHead;
    @BindView(R.id.tab_layout_id)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_content_id)
    ViewPager viewPagerContent;
    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.menu_drawable_id)
    RelativeLayout relativeLayoutDrawable;
    @BindView(R.id.ic_close_news_id)
    ImageView imgClosePaper;
    @BindView(R.id.img_menu_id)
    ImageView imgOpenMenu;
    @BindView(R.id.plus_category_id)
    ImageView ivPlus;
    @BindView(R.id.drawable)
    DrawerLayout drawerLayout;
    @BindView(R.id.relative_id)
    View toolbar_suggest;
    @BindView(R.id.viewTab)
    View viewTab;
    @BindView(R.id.float_action_search)
    FloatingActionButton flbSearch;
    /**
     * Index of the next header page the timer will show; it starts at 1 because page 0 is already
     * showing when the pager first loads.
     */
    int numberPagerHead = 1;
    private CountDownTimer headTimer;
    ArticlePagerAdapter fragmentContent;
    PlaceholderPagerAdapter headFragment;
    DBHelpers dbHelpers;
    ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> categoryObjects;
    SharedPreferences sharedPreferencesRate;
    /**
     * Holds the current site id as a one-element array because loadAllByIds takes an array; it
     * starts at 999, which also selects the branch in update that shows the plus button and reads
     * stored category choices.
     */
    int[] idDefault = new int[]{999};
    private String TAG = MainActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Must run after ButterKnife.bind, since every step below uses bound views; it fills
     * categoryObjects, builds both adapters and starts the header loop.
     */
    private void setup() {

        sharedPreferencesRate = getSharedPreferences("rateapp", MODE_PRIVATE);
        categoryObjects = new ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo>();
        dbHelpers = DBHelpers.getAppDatabase(this);
        // The database row for idDefault must exist, because get(0) on an empty result throws
        // before any view is set up.
        String mJsonCategory = dbHelpers.daoWebsite().loadAllByIds(idDefault).get(0).mJsonCategory;
        // Saved choices win over the site JSON: only entries with getChooice() == 1 are kept, so a
        // store of A(1), B(0), C(1) gives tabs A and C; an empty store falls back to every
        // category in the JSON, unfiltered.
        if (CategoriesConfigStore.getInstance(getApplicationContext()).getData().size() > 0) {
            for (WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo info : CategoriesConfigStore.getInstance(getApplicationContext()).getData()) {
                if (info.getChooice() == 1) {
                    categoryObjects.add(info);
                }
            }
        } else {
            categoryObjects.addAll(new Gson().fromJson(mJsonCategory, new TypeToken<ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo>>() {
            }.getType()));
        }

        fragmentContent = new ArticlePagerAdapter(getSupportFragmentManager(), idDefault[0], categoryObjects);
        viewPagerContent.setAdapter(fragmentContent);

        for (int i = 0; i < categoryObjects.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(categoryObjects.get(i).getName()));
        }


        // setupWithViewPager fills the tab strip from the adapter, so the labels added in the loop
        // above are replaced by the adapter's page titles.
        tabLayout.setupWithViewPager(viewPagerContent);

        tabLayout.setTabsFromPagerAdapter(fragmentContent);

        viewPagerContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Raises the cache while scrolling so up to five pages on each side of the current
                // one stay alive instead of being destroyed and reloaded.
                viewPagerContent.setOffscreenPageLimit(5);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The header adapter is built for the same site id as the content pager; the indicator
        // must be attached after setAdapter so it can count the pages.
        headFragment = new PlaceholderPagerAdapter(getSupportFragmentManager(), idDefault[0]);
        viewPagerHead.setAdapter(headFragment);
        viewPagerHead.setOffscreenPageLimit(5);


        circleIndicator.setViewPager(viewPagerHead);

        slideHead();

        imgOpenMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(MainActivity.this, "click_menu_website_suggest");

                openDrawable();
            }
        });

        // Closes the start drawer without animation and posts a StatusMessage for any subscriber
        // outside this class.
        imgClosePaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START, false);
                EventBus.getDefault().post(new StatusMessage("msg"));
            }
        });


        flbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logEvent(MainActivity.this, "click_fab_search");

                startActivity(new Intent(MainActivity.this, SearchMain.class));
            }
        });

    }

    /**
     * Runs once from onCreate: it makes sure the notification channel exists, may open an article
     * carried in the launch intent, and syncs the news topic subscription with the current
     * setting.
     */
    private void handleFCM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        final Intent intent = getIntent();

        // The 500 ms delay lets setup finish before a second activity is pushed on top of this
        // one.
        if (intent.getExtras() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing fcm_type makes this call throw, and a non-numeric numeric
                        // field throws NumberFormatException; the empty catch swallows both, so
                        // nothing opens. Absent numeric fields default to 0.
                        if (intent.getExtras().getString("fcm_type").equals(FcmType.FCM_TYPE_NEWS)) {
                            int supercid = Integer.parseInt(intent.getExtras().getString("supercid", "0"));
                            long posttime = Long.parseLong(intent.getExtras().getString("posttime", "0"));
                            int hasVideo = Integer.parseInt(intent.getExtras().getString("hasVideo", "0"));
                            String lid = intent.getExtras().getString("lid");
                            String title = intent.getExtras().getString("title");
                            String url = intent.getExtras().getString("url");
                            String content = intent.getExtras().getString("content");
                            int sid = Integer.parseInt(intent.getExtras().getString("sid", "0"));
                            String cover = intent.getExtras().getString("cover");
                            int cid = Integer.parseInt(intent.getExtras().getString("cid", "0"));
                            String desc = intent.getExtras().getString("desc");
                            String fplayurl = intent.getExtras().getString("fplayurl");
                            Log.d(TAG, new Gson().toJson(new ArticleInfo(supercid, posttime, cover, lid, fplayurl, title, url, content, cid, sid, desc, hasVideo)));
                            // The reader opens only when cid and sid are both nonzero; on booleans
                            // the single & gives the same result as &&, it just evaluates both
                            // sides.
                            if (cid != 0 & sid != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", new Gson().toJson(new ArticleInfo(supercid, posttime, cover, lid, fplayurl, title, url, content, cid, sid, desc, hasVideo)));
                                // The article goes in the same "json" bundle under "data" that
                                // onListFragmentInteraction uses, plus isFCM so the reader can
                                // tell the two launch paths apart.
                                startActivity(new Intent(MainActivity.this, ReadArticleActivity.class).putExtra("data", bundle).putExtra("isFCM", true));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 500);
        }


        try {
            Log.d("---TOKEN", "" + FirebaseInstanceId.getInstance().getToken());
            // Subscription to the news topic is brought in line with the isNoti setting on every
            // creation; any failure here is ignored.
            if (SettingConfigStore.getInstance(this).getSettingConfigs().isNoti) {
                FirebaseMessaging.getInstance().subscribeToTopic("news");
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("news");
            }
        } catch (Exception e) {

        }

    }

    /**
     * Every 5000 ms the header advances and the timer is restarted. onTick does nothing. Pages
     * shown run 1,2,3,4, then back to 0, then 1,2,... The running timer is kept so that
     * onDestroy can cancel it.
     */
    private void slideHead() {

        // headTimer is assigned on every call, so it always points at the newest timer in the
        // chain that onFinish keeps restarting.
        headTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d("current", "success");

                if (numberPagerHead < 5) {
                    viewPagerHead.setCurrentItem(numberPagerHead);
                    numberPagerHead = numberPagerHead + 1;
                } else {
                    viewPagerHead.setCurrentItem(0);
                    numberPagerHead = 1;
                }
                slideHead();
            }
        }.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the font set in onCreate to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(MainActivity.this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/SF-UI-Text-Regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );

        // On API 21 and above the translucent flag is cleared and system bar drawing is enabled;
        // without that, setStatusBarColor has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_null));

        }

        setup();
        // Locked closed means the user cannot swipe the drawers open; they open only through
        // openDrawer calls from the menu and plus buttons.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        handleFCM();
        // The prompt appears while isRunBackground is false and the helper reports the option
        // available. Accepting stores true and stops later prompts; cancelling stores false, so it
        // shows again on the next launch.
        if (!SystemConfigStore.getInstance(this).get().isRunBackground &&
                BatteryOptimizationHelper.isBatteryOptimizationAvailable(this))
        {
            final BatteryOptimizationDialog batteryOptimizationDialog = BatteryOptimizationHelper.getBatteryOptimizationDialog(this, new BatteryOptimizationHelper.OnAcceptedListener() {
                @Override
                public void onBatteryOptimizationAccepted() {
                    SystemConfigStore.getInstance(MainActivity.this).set(new BackgroundConfig(true));
                    AnalyticsHelper.logEvent(MainActivity.this, "battery_optimizations_accepted");
                }
            }, new BatteryOptimizationHelper.OnCanceledListener() {
                @Override
                public void onBatteryOptimizationCanceled() {
                    SystemConfigStore.getInstance(MainActivity.this).set(new BackgroundConfig(false));
                    AnalyticsHelper.logEvent(MainActivity.this, "battery_optimizations_canceled");
                }
            });

            // The helper can return null, and in that case no dialog is shown.
            if (batteryOptimizationDialog != null) {
                batteryOptimizationDialog.show();
            }
        }
        changeNightMode(SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs().isNightMode);
	}

    @OnClick(R.id.plus_category_id)
    void onClickAddTab() {
        AnalyticsHelper.logEvent(this, "click_add_tab");

        drawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.ivPerson)
    void onClickPerson() {
        AnalyticsHelper.logEvent(this, "click_menu_person");

        startActivity(new Intent(this, PersonActivity.class));
    }

    /**
     * Set by the first back press and cleared by a delayed runnable; a second press while it is
     * still true closes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // Until b_rate is stored as true, back shows the rating dialog. Both buttons finish the
        // activity, but only the positive one stores the flag and opens the store page, so after
        // "Thoát" the dialog comes back on the next back press.
        if (sharedPreferencesRate.getBoolean("b_rate", false) != true) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(getString(R.string.message_rate));

            alert.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    SharedPreferences.Editor editor = sharedPreferencesRate.edit();
                    editor.putBoolean("b_rate", true);
                    editor.commit();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(String.format("market://details?id=%s", getPackageName())));
                    startActivity(i);
                    finish();

                }
            });
            alert.setTitle(getString(R.string.title_rate));
            alert.setNegativeButton("Thoát", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            });

            alert.create().show();

        } else {
            // Example: the first press sets the flag and shows the toast; a second press within
            // 2000 ms finds it true and calls finish, while a press after 2000 ms starts the count
            // again.
            if (doubleBackToExitPressedOnce) {
                finish();
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.text_show_back), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events arrive only while the
        // activity is visible; sticky events posted while it was stopped are delivered when it
        // registers again.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the newest timer breaks the chain, so onFinish no longer moves a pager that
        // is being destroyed.
        headTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing the sticky ProgressHolder keeps it from being delivered again to any later
        // subscriber.
        if (EventBus.getDefault().getStickyEvent(ProgressHolder.class) != null) {
            EventBus.getDefault().removeStickyEvent(ProgressHolder.class);
            Log.d("---", "REMOVE STICKER MAIN FONT SIZE");
        }

    }

    /**
     * Because the subscriber is sticky, the last ErrorMessage is delivered on register. The
     * payload is ignored: night mode is read again from settings, then the sticky copy is removed
     * so the event is handled only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMain(ErrorMessage errorMessage) {
        changeNightMode(SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs().isNightMode);
        if (EventBus.getDefault().getStickyEvent(ErrorMessage.class) != null) {
            EventBus.getDefault().removeStickyEvent(ErrorMessage.class);
            Log.d("---", "REMOVE STICKER MAIN");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onGetEventClose(CloseEvent event) {
        if (event != null) {
            drawerLayout.closeDrawer(Gravity.END, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onGetEventReloadTab(CategoryHolder holder) {
        if (holder != null) {
            drawerLayout.closeDrawer(Gravity.END, false);
            System.out.println("---reload");
            ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> categories = new ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo>();
            for (WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo info : holder.categoryObjects) {
                if (info.getChooice() == 1) {
                    categories.add(info);
                }
            }
            System.out.println("---" + new Gson().toJson(categories));

            tabLayout.removeAllTabs();
            for (int i = 0; i < categories.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).getName()));
            }


            fragmentContent = new ArticlePagerAdapter(getSupportFragmentManager(), idDefault[0], categories);
            viewPagerContent.setAdapter(fragmentContent);
            tabLayout.setupWithViewPager(viewPagerContent);
            tabLayout.setTabsFromPagerAdapter(fragmentContent);
        }

    }


    /**
     * Applies gray backgrounds in night mode and accent or white in day mode to the tab bar,
     * content pager, drawer panel and toolbar; it runs at startup and on each ErrorMessage.
     */
    void changeNightMode(boolean isNight) {

        if (isNight) {
            viewTab.setBackgroundColor(getResources().getColor(R.color.gray));
            viewPagerContent.setBackgroundColor(getResources().getColor(R.color.gray));
            relativeLayoutDrawable.setBackgroundColor(getResources().getColor(R.color.gray));
            toolbar_suggest.setBackgroundColor(getResources().getColor(R.color.gray));

        } else {
            viewTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            viewPagerContent.setBackgroundColor(getResources().getColor(R.color.white));
            relativeLayoutDrawable.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar_suggest.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }

    }

    public void openDrawable() {
        drawerLayout.openDrawer(Gravity.START);


    }

    /**
     * Only id[0] is read, so the array must not be empty. The row for that id must exist in the
     * database, for the same get(0) reason as in setup.
     */
    public void update(int[] id) {
        idDefault = new int[]{id[0]};
        Log.d("defaultID", "" + idDefault[0]);
        String mJsonCategory = dbHelpers.daoWebsite().loadAllByIds(id).get(0).mJsonCategory;

        Gson gson = new Gson();

        // The same list object given to the adapter in setup is cleared and refilled, so the
        // adapter sees the new contents through setCategoryObjects.
        categoryObjects.clear();

        // For any site other than 999, the plus button and its parent are hidden and every
        // category in the site JSON is used. For 999 they are shown and the saved choice-1
        // categories win, just as in setup.
        if (id[0] != 999) {
            ivPlus.setVisibility(View.GONE);
            ((View) ivPlus.getParent()).setVisibility(View.GONE);
            categoryObjects.addAll(new Gson().fromJson(mJsonCategory, new TypeToken<ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo>>() {
            }.getType()));
        } else {
            ivPlus.setVisibility(View.VISIBLE);
            ((View) ivPlus.getParent()).setVisibility(View.VISIBLE);
            if (CategoriesConfigStore.getInstance(getApplicationContext()).getData().size() > 0) {
                for (WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo info : CategoriesConfigStore.getInstance(getApplicationContext()).getData()) {
                    if (info.getChooice() == 1) {
                        categoryObjects.add(info);
                    }
                }
            } else {
                categoryObjects.addAll(new Gson().fromJson(mJsonCategory, new TypeToken<ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo>>() {
                }.getType()));
            }
        }

        // The existing adapters are updated in place with the new sid and refreshed through
        // notifyDataSetChanged, instead of being replaced.
        fragmentContent.setSid(id[0]);
        fragmentContent.setCategoryObjects(categoryObjects);
        fragmentContent.notifyDataSetChanged();
        tabLayout.removeAllTabs();
        for (int i = 0; i < categoryObjects.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(categoryObjects.get(i).getName()));
        }


        headFragment.setSid(id[0]);
        headFragment.notifyDataSetChanged();

        // This replaces the listener set in setup, so menu clicks after a site switch no longer
        // log the analytics event.
        imgOpenMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawable();
            }
        });
    }

    @Override
    public void onListFragmentInteraction(ArticleInfo article) {
        AnalyticsHelper.logEvent(this, "click_article_item");

        Bundle bundle = new Bundle();
        bundle.putString("json", new Gson().toJson(article));
        startActivity(new Intent(this, ReadArticleActivity.class).putExtra("data", bundle));
    }

    @Override
    public void onClickWebsiteSuggestionItem(WebsiteEntity website) {
        // Switches the screen to the chosen site, then closes the start drawer and posts the same
        // StatusMessage as the close button.
        update(new int[]{website.getId()});
        drawerLayout.closeDrawer(Gravity.START, false);
        EventBus.getDefault().post(new StatusMessage("msg"));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
