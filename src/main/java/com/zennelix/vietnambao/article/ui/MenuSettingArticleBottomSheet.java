/*
 * A bottom sheet with a font-size seek bar and a night-mode switch that read and write the shared
 * SettingConfig through SettingConfigStore and announce changes on the default EventBus.
 * setupDialog inflates and binds the layout, loads the settings, and hooks a sheet callback that
 * dismisses the dialog once the sheet is hidden. It fills the controls before it attaches their
 * listeners. Each change reloads the config from the store, changes one field and saves it, so
 * neither control writes back a stale copy of the other's value.
 */
package com.zennelix.vietnambao.article.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennelix.vietnambao.R;
import com.xw.repo.BubbleSeekBar;
import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsHelper;
import unnamed.ErrorMessage;
import unnamed.ProgressHolder;
import unnamed.SettingConfig;
import unnamed.SettingConfigStore;

public class MenuSettingArticleBottomSheet extends BottomSheetDialogFragment {
    /*[ ---------------------------------------------------------------
       Field ] ---------------------------------------------------------------*/

    @BindView(R.id.seekbar)
    BubbleSeekBar seekBar;
    @BindView(R.id.swNightMode)
    SwitchCompat swNightMode;

    /**
     * The latest config read from the store; it is reloaded before each edit rather than kept
     * between edits.
     */
    SettingConfig mSetting;

     /*[ ---------------------------------------------------------------
        Override method ] ---------------------------------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is inflated without a parent. After setContentView its parent is the sheet
        // container, whose layout params hold the BottomSheetBehavior.
        View view = View.inflate(getContext(), R.layout.menu_setting_article_bottom_sheet, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        mSetting = SettingConfigStore.getInstance(getContext()).getSettingConfigs();

        // The cast expects the sheet container to sit in a CoordinatorLayout, which is where
        // BottomSheetDialog places it.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // The controls get their stored values before the listeners are attached, so these initial
        // values cause no save or event.
        swNightMode.setChecked(mSetting.isNightMode);
        seekBar.setProgress(mSetting.font_size);
        // Posts the stored size once on opening, so subscribers get the current font size even
        // before the user moves the bar.
        EventBus.getDefault().post(new ProgressHolder(mSetting.font_size));
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.onProgressChanged(bubbleSeekBar, progress, progressFloat);
                mSetting = SettingConfigStore.getInstance(getContext()).getSettingConfigs();
                // The size saved and posted is taken from the bar's getProgress, not from the
                // progress argument.
                mSetting.font_size = bubbleSeekBar.getProgress();
                SettingConfigStore.getInstance(getContext()).saveSettingConfigs(mSetting);
                EventBus.getDefault().post(new ProgressHolder(bubbleSeekBar.getProgress()));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                // Analytics is logged once when the finger lifts, not for every step while
                // dragging.
                AnalyticsHelper.logEvent(getContext(), "seek_chang_font_size");
            }
        });

        swNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                mSetting = SettingConfigStore.getInstance(getContext()).getSettingConfigs();
                mSetting.isNightMode = isChecked;
                SettingConfigStore.getInstance(getContext()).saveSettingConfigs(mSetting);
                AnalyticsHelper.logEvent(getContext(), "click_night_mode");
                // A night-mode change is announced as an ErrorMessage carrying "msg"; subscribers
                // react to that event type rather than to a setting-specific event.
                EventBus.getDefault().post(new ErrorMessage("msg"));
            }
        });
    }

    /*[ ---------------------------------------------------------------
         Field ] ---------------------------------------------------------------*/

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // When the sheet is dragged fully down it reaches STATE_HIDDEN. dismiss then removes
            // the dialog fragment, so it does not stay open with nothing visible.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };
}
