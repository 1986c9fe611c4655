/*
 * Fills SplashActivity's background image and try-again button fields from a view tree and routes
 * button clicks to onClickTryAgain. The one-argument constructor uses the window's decor view as
 * that tree. unbind clears both fields and the click listener, and a second call throws.
 */
package com.zennelix.vietnambao.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Holds the try-again button so unbind can detach its listener.
   */
  private View view2131230784;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'onClickTryAgain'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", TextView.class);
    view2131230784 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one tap runs onClickTryAgain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBG = null;
    target.btnTryAgain = null;

    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
