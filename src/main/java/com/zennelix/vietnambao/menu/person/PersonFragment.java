/*
 * Settings page with a night-mode switch that is saved to the settings store, and buttons that
 * open the bookmarks, a fan page, a share dialog for the app's store link and an email chooser for
 * feedback. onCreateView binds the views and click methods with ButterKnife. It also creates the
 * share dialog and sets the switch to its saved state, so the click methods depend on it having
 * run.
 */
package com.zennelix.vietnambao.menu.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.bookmark.BookmarkActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsHelper;
import unnamed.ErrorMessage;
import unnamed.SettingConfig;
import unnamed.SettingConfigStore;

/**
 * The settings screen as a fragment: night mode, bookmarks, fan page, share and feedback, as in
 * PersonActivity.
 */
public class PersonFragment extends Fragment {
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.swNightMode)
    SwitchCompat swNightMode;
    private SettingConfig mSetting;
    /**
     * Set in onCreateView; no click can reach onClickSha before that.
     */
    ShareDialog mShareDialog;

    public PersonFragment() {
    }

    @OnClick(R.id.btnFanpage)
    void onClickFanpage() {
        startActivity(PersonActivity.getOpenFacebookIntent(getContext()));
    }

    @OnClick(R.id.btnShare)
    void onClickSha() {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.zennelix.vietnambao"))
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#vietnambao").build())
                .build();
        // When the share dialog cannot show link content, the tap has no effect.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            mShareDialog.show(linkContent);
        }
    }

    @OnClick(R.id.btnFeedback)
    void onClickFeedback() {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Phản hồi với Việt Nam Báo");
        // An ActivityNotFoundException from startActivity shows a short toast instead of crashing
        // the app.
        try {
            startActivity(Intent.createChooser(emailIntent, "Gửi email..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getContext(),
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnBookmark)
    void onClickBookmark() {
        startActivity(new Intent(getContext(), BookmarkActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        ButterKnife.bind(this, view);
        mShareDialog = new ShareDialog(getActivity());
        tvVersion.setText("1.2.4");
        mSetting = SettingConfigStore.getInstance(getContext()).getSettingConfigs();
        // The saved state is applied before the listener is attached, so setting it neither logs
        // an event nor writes to the store.
        swNightMode.setChecked(mSetting.isNightMode);
        swNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsHelper.logEvent(getContext(), "click_night_mode");
                // The settings are read again instead of reusing mSetting, so only isNightMode
                // changes on the copy the store holds now.
                mSetting = SettingConfigStore.getInstance(getContext()).getSettingConfigs();
                mSetting.isNightMode = isChecked;
                SettingConfigStore.getInstance(getContext()).saveSettingConfigs(mSetting);
                // A sticky event stays on the bus, so subscribers that register after the switch
                // flips still receive it.
                EventBus.getDefault().postSticky(new ErrorMessage("msg"));
            }
        });
        return view;
    }
}
