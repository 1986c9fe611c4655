/*
 * Connects ImageSliderActivity's root, pager and indicator fields, and its close and save click
 * handlers, to views found under a source view, and undoes this in unbind. The one-argument
 * constructor uses the window's decor view as the source. Required lookups throw if an id is
 * missing or a view has the wrong type. unbind may run once; a second call throws.
 */
package com.zennelix.vietnambao.article.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

import me.relex.circleindicator.CircleIndicator;

public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  /**
   * Keeps the ivClose view so that unbind can remove its click listener.
   */
  private View view2131230892;

  /**
   * Keeps the ivSave view so that unbind can remove its click listener.
   */
  private View view2131230896;

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageSliderActivity_ViewBinding(final ImageSliderActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    view2131230892 = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before forwarding it to
    // onClickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSave, "method 'onClickSave'");
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    ImageSliderActivity target = this.target;
    // Clearing target first marks the bindings as released, so a repeated unbind fails at this
    // check instead of acting on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mPager = null;
    target.indicator = null;

    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
  }
}
