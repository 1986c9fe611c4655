/*
 * Connects PersonActivity's annotated fields and click methods to views in its layout. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * assigns each field with Utils.findRequiredView or findRequiredViewAsType, which throw with the
 * quoted description when a view is missing or has the wrong type. Clickable views get
 * DebouncingOnClickListeners that call the matching activity method, and each is kept in a field
 * so unbind can detach it. unbind clears every field and listener and succeeds only once.
 */
package com.zennelix.vietnambao.menu.person;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check there is what rejects a second call.
   */
  private PersonActivity target;

  /**
   * This field and the four after it hold the clicked views solely so that unbind can remove their
   * listeners.
   */
  private View view2131230776;

  private View view2131230778;

  private View view2131230783;

  private View view2131230779;

  private View view2131230780;

  public PersonActivity_ViewBinding(PersonActivity target) {
    // The decor view spans the whole window, so it contains every view inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.swNightMode = Utils.findRequiredViewAsType(source, R.id.swNightMode, "field 'swNightMode'", SwitchCompat.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tvNightMode = Utils.findRequiredViewAsType(source, R.id.tvNightMode, "field 'tvNightMode'", TextView.class);
    target.tvFanpage = Utils.findRequiredViewAsType(source, R.id.tvFanpage, "field 'tvFanpage'", TextView.class);
    target.tvFanageDesc = Utils.findRequiredViewAsType(source, R.id.tvFanageDesc, "field 'tvFanageDesc'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvShareDesc = Utils.findRequiredViewAsType(source, R.id.tvShareDesc, "field 'tvShareDesc'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvRateDesc = Utils.findRequiredViewAsType(source, R.id.tvRateDesc, "field 'tvRateDesc'", TextView.class);
    // btnBookmark is both a field and a click target. It is found once, cast for the field and
    // given the listener, and the description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btnBookmark, "field 'btnBookmark' and method 'onClickBookmark'");
    target.btnBookmark = Utils.castView(view, R.id.btnBookmark, "field 'btnBookmark'", TextView.class);
    view2131230776 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap opens the bookmark screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBookmark();
      }
    });
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvFeedbackDesc = Utils.findRequiredViewAsType(source, R.id.tvFeedbackDesc, "field 'tvFeedbackDesc'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tvVersionTitle, "field 'tvVersionTitle'", TextView.class);
    target.tvLargeViewMode = Utils.findRequiredViewAsType(source, R.id.tvLargeViewMode, "field 'tvLargeViewMode'", TextView.class);
    target.swLargeViewMode = Utils.findRequiredViewAsType(source, R.id.swLargeViewMode, "field 'swLargeViewMode'", SwitchCompat.class);
    target.tvNoti = Utils.findRequiredViewAsType(source, R.id.tvNoti, "field 'tvNoti'", TextView.class);
    target.swNoti = Utils.findRequiredViewAsType(source, R.id.swNoti, "field 'swNoti'", SwitchCompat.class);
    // The remaining buttons have no fields in the activity; their views are referenced only here.
    view = Utils.findRequiredView(source, R.id.btnFanpage, "method 'onClickFanpage'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFanpage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClickShare'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'onClickRate'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRate();
      }
    });
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.swNightMode = null;
    target.appBarLayout = null;
    target.tvNightMode = null;
    target.tvFanpage = null;
    target.tvFanageDesc = null;
    target.tvShare = null;
    target.tvShareDesc = null;
    target.tvRate = null;
    target.tvRateDesc = null;
    target.btnBookmark = null;
    target.tvFeedback = null;
    target.tvFeedbackDesc = null;
    target.root = null;
    target.tvVersionTitle = null;
    target.tvLargeViewMode = null;
    target.swLargeViewMode = null;
    target.tvNoti = null;
    target.swNoti = null;

    // Removing the listeners drops the anonymous classes' references to target, so the view tree
    // no longer keeps the activity reachable.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
