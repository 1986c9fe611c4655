/*
 * Runs the settings and about screen. onCreate inflates the layout, binds views through
 * ButterKnife, prepares a Facebook share dialog and reads a SettingConfig from SettingConfigStore
 * to set up three switches. Each switch listener reads the stored config again, changes one flag
 * and saves it. The night and large-view listeners also post a sticky ErrorMessage on the default
 * EventBus, which getEventMain receives while registered between onStart and onStop to reapply the
 * colours and switch states. Click handlers open the Facebook page, share a store link, rate, send
 * feedback mail and open bookmarks, and onActivityResult passes results to the Facebook
 * CallbackManager.
 */
package com.zennelix.vietnambao.menu.person;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.bookmark.BookmarkActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AnalyticsHelper;
import unnamed.ErrorMessage;
import unnamed.SettingConfig;
import unnamed.SettingConfigStore;

public class PersonActivity extends AppCompatActivity {
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.swNightMode)
    SwitchCompat swNightMode;
    /**
     * Snapshot of the stored settings. Each listener replaces it with a fresh read before changing
     * a flag, so the saved copy starts from the store's current values rather than the copy loaded
     * in onCreate.
     */
    private SettingConfig mSetting;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvNightMode)
    TextView tvNightMode;
    @BindView(R.id.tvFanpage)
    TextView tvFanpage;
    @BindView(R.id.tvFanageDesc)
    TextView tvFanageDesc;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvShareDesc)
    TextView tvShareDesc;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvRateDesc)
    TextView tvRateDesc;
    @BindView(R.id.btnBookmark)
    TextView btnBookmark;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvFeedbackDesc)
    TextView tvFeedbackDesc;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tvVersionTitle)
    TextView tvVersionTitle;
    @BindView(R.id.tvLargeViewMode)
    TextView tvLargeViewMode;
    @BindView(R.id.swLargeViewMode)
    SwitchCompat swLargeViewMode;
    /**
     * Created in initFbSdk. Both shareLinkContentFb and the error retry in the callback show
     * content through this one dialog.
     */
    ShareDialog mShareDialog;

    /**
     * Looked up by hand rather than bound, so a layout without a toolbar leaves this null and the
     * action bar setup in onCreate is skipped.
     */
    private Toolbar toolbar;
    @BindView(R.id.tvNoti)
    TextView tvNoti;
    @BindView(R.id.swNoti)
    SwitchCompat swNoti;

    public PersonActivity() {
    }

    /**
     * getPackageInfo throws when the Facebook app package is not installed, and the catch then
     * returns a web page intent instead of the app's page scheme. Either way the result is an
     * ACTION_VIEW intent, never null.
     */
    static Intent getOpenFacebookIntent(Context context) {
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/100000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/100000000000000"));
        }
    }

    @OnClick(R.id.btnFanpage)
    void onClickFanpage() {
        startActivity(getOpenFacebookIntent(getApplicationContext()));
    }

    /**
     * Set in initFbSdk; onActivityResult dereferences it, so it relies on onCreate having run
     * initFbSdk first.
     */
    CallbackManager mCallbackManager;

    /**
     * Creates the callback manager and share dialog and links them, so that results passed through
     * onActivityResult reach the callback below. Success and cancel are ignored.
     */
    private void initFbSdk() {
        mCallbackManager = CallbackManager.Factory.create();
        mShareDialog = new ShareDialog(this);
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {
            }

            // On a share error, rebuilds the same store link and hashtag that shareLinkContentFb
            // uses and shows it again in WEB mode, which does not depend on the Facebook app.
            @Override
            public void onError(FacebookException error) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.zennelix.vietnambao"))
                        .setShareHashtag(new ShareHashtag.Builder().setHashtag("#vietnambao").build())
                        .build();
                // Retry the share through the web dialog
                if (error != null) {
                    Log.d("---share", "error");
                    mShareDialog.show(linkContent, ShareDialog.Mode.WEB);
                }
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Wraps the base context with Calligraphy so that text views inflated by this activity get the
     * font settings configured in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Shows the dialog only when ShareDialog.canShow reports that link content is supported.
     * Otherwise the click does nothing and logs nothing.
     */
    public void shareLinkContentFb() {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.zennelix.vietnambao"))
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#vietnambao").build())
                .build();
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            mShareDialog.show(linkContent);
            Log.d("---share", "share");
        }
    }

    @OnClick(R.id.btnShare)
    void onClickShare() {
        shareLinkContentFb();
    }

    @OnClick(R.id.btnRate)
    void onClickRate() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("market://details?id=%s", getPackageName())));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", getPackageName())));
            startActivity(intent);
        }
    }

    public static final String BASE_URL_STORE = "market://details?id=";

    /**
     * The message/rfc822 type narrows the chooser to mail apps, and the recipient and a Vietnamese
     * subject line are filled in. If no activity can take the chooser, a short toast is shown
     * instead of letting the exception escape.
     */
    @OnClick(R.id.btnFeedback)
    void onClickFeedback() {
      /* Create the Intent */
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

      /* Fill it with Data */
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Phản hồi với Việt Nam Báo");

        /* Send it off to the Activity-Chooser */
        try {
            startActivity(Intent.createChooser(emailIntent, "Gửi email..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnBookmark)
    void onClickBookmark() {
        startActivity(new Intent(PersonActivity.this, BookmarkActivity.class));
    }

    /**
     * Runs on the main thread. Because the event is posted sticky, registering in onStart delivers
     * the last one at once, so returning to this screen resyncs colours and both switches from the
     * store. The event's content is ignored. setChecked fires the listeners only when the state
     * actually changes, so values that already match cause no save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMain(ErrorMessage event) {
        setNightMode(SettingConfigStore.getInstance(this).getSettingConfigs().isNightMode);
        swNightMode.setChecked(SettingConfigStore.getInstance(this).getSettingConfigs().isNightMode);
        swLargeViewMode.setChecked(!SettingConfigStore.getInstance(this).getSettingConfigs().isSmallType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share dialog's callback in initFbSdk would never be
        // invoked.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits delivery to while the screen is
        // visible, and stops the bus from keeping the activity reachable afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // Sets Calligraphy's default font for the whole process, plus the attribute that
        // individual views can use to override it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SF-UI-Text-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        } catch (Exception e) {

        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding must come before the switch setup and setNightMode below, because they
        // dereference bound views.
        ButterKnife.bind(this);
        initFbSdk();
        tvVersion.setText("1.2.4");
        // All three switches are set from one snapshot. setChecked runs before each listener is
        // attached, so the initial state does not trigger a save or an analytics event.
        mSetting = SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs();
        swNightMode.setChecked(mSetting.isNightMode);
        swNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsHelper.logEvent(PersonActivity.this, "click_night_mode");
                mSetting = SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs();
                mSetting.isNightMode = isChecked;

                // Saves first, then recolours from the stored value. The sticky post also reaches
                // this activity's own getEventMain while it is registered.
                SettingConfigStore.getInstance(getApplicationContext()).saveSettingConfigs(mSetting);
                setNightMode(SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs().isNightMode);
                EventBus.getDefault().postSticky(new ErrorMessage("msg"));
            }
        });
        swLargeViewMode.setChecked(!mSetting.isSmallType);
        swLargeViewMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsHelper.logEvent(PersonActivity.this, "click_large_view_mode");
                mSetting = SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs();
                // The flag is stored inverted: switch on means large view. For example, turning
                // the switch on saves isSmallType = false. No local recolouring is done here; only
                // the posted event reacts.
                mSetting.isSmallType = !isChecked;
                SettingConfigStore.getInstance(getApplicationContext()).saveSettingConfigs(mSetting);
                EventBus.getDefault().postSticky(new ErrorMessage("msg"));
            }
        });

        swNoti.setChecked(mSetting.isNoti);
        swNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsHelper.logEvent(PersonActivity.this, "click_noti_setting");
                mSetting = SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs();
                mSetting.isNoti = isChecked;
                // Subscribes the device to the "news" messaging topic or unsubscribes it before
                // saving. No event is posted for this setting.
                if (mSetting.isNoti) {
                    FirebaseMessaging.getInstance().subscribeToTopic("news");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("news");
                }
                SettingConfigStore.getInstance(getApplicationContext()).saveSettingConfigs(mSetting);
            }
        });
        // Applies the colours for the loaded night mode value once the views are bound.
        setNightMode(mSetting.isNightMode);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up arrow triggers an action, but true is returned for every item, so every item
        // counts as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Only recolours views; it does not touch the switches or the store. Night mode gives gray
     * backgrounds and white text on every label. Day mode restores a colorAccent app bar, a white
     * root, primaryTextColor for titles and textcolor for the descriptions and the version number.
     */
    void setNightMode(boolean isNightMode) {
        if (isNightMode) {
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.gray));
            root.setBackgroundColor(getResources().getColor(R.color.gray));
            tvNightMode.setTextColor(getResources().getColor(R.color.white));
            btnBookmark.setTextColor(getResources().getColor(R.color.white));
            tvFanpage.setTextColor(getResources().getColor(R.color.white));
            tvFanageDesc.setTextColor(getResources().getColor(R.color.white));
            tvShare.setTextColor(getResources().getColor(R.color.white));
            tvShareDesc.setTextColor(getResources().getColor(R.color.white));
            tvRate.setTextColor(getResources().getColor(R.color.white));
            tvRateDesc.setTextColor(getResources().getColor(R.color.white));
            tvFeedback.setTextColor(getResources().getColor(R.color.white));
            tvFeedbackDesc.setTextColor(getResources().getColor(R.color.white));
            tvVersionTitle.setTextColor(getResources().getColor(R.color.white));
            tvVersion.setTextColor(getResources().getColor(R.color.white));
            tvLargeViewMode.setTextColor(getResources().getColor(R.color.white));
            tvNoti.setTextColor(getResources().getColor(R.color.white));
        } else {
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            root.setBackgroundColor(getResources().getColor(R.color.white));
            tvNightMode.setTextColor(getResources().getColor(R.color.primaryTextColor));
            btnBookmark.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvFanpage.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvFanageDesc.setTextColor(getResources().getColor(R.color.textcolor));
            tvShare.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvShareDesc.setTextColor(getResources().getColor(R.color.textcolor));
            tvRate.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvRateDesc.setTextColor(getResources().getColor(R.color.textcolor));
            tvFeedback.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvFeedbackDesc.setTextColor(getResources().getColor(R.color.textcolor));
            tvVersionTitle.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvVersion.setTextColor(getResources().getColor(R.color.textcolor));
            tvLargeViewMode.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvNoti.setTextColor(getResources().getColor(R.color.primaryTextColor));

        }
    }

}
