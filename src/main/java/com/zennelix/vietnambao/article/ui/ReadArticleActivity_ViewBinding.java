/*
 * Connects ReadArticleActivity's view fields and three click handlers to its layout. The
 * constructor looks up each view by id and stores it in the activity. For each of the three
 * clickable views it also keeps the view here and sets a listener that calls the activity's
 * handler. unbind clears the activity's fields, removes those listeners and may run only once.
 */
package com.zennelix.vietnambao.article.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zennelix.vietnambao.R;

public class ReadArticleActivity_ViewBinding implements Unbinder {
  private ReadArticleActivity target;

  /**
   * The clickable views are held here because two of them have no field in the activity, and
   * unbind still has to reach all three to detach their listeners.
   */
  private View view2131231090;

  private View view2131231095;

  private View view2131230852;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public ReadArticleActivity_ViewBinding(ReadArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadArticleActivity_ViewBinding(final ReadArticleActivity target, View source) {
    this.target = target;

    // The local view is reused for the three clickable lookups; each result is copied to its own
    // field before the next lookup overwrites it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTimePost = Utils.findRequiredViewAsType(source, R.id.tvTimePost, "field 'tvTimePost'", TextView.class);
    target.ivLogoSource = Utils.findRequiredViewAsType(source, R.id.ivLogoSource, "field 'ivLogoSource'", ImageView.class);
    target.tvNameSource = Utils.findRequiredViewAsType(source, R.id.tvNameSource, "field 'tvNameSource'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", JZVideoPlayerStandard.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.viewVideo, "field 'viewVideo'");
    target.frameLayoutAd = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'frameLayoutAd'", FrameLayout.class);
    // tvOther is both a field and a click target: it is found as a plain View, and castView then
    // checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'clickReadSource'");
    target.tvOther = Utils.castView(view, R.id.tvOther, "field 'tvOther'", TextView.class);
    view2131231090 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap calls
    // clickReadSource once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReadSource();
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // tvShare and fab_cmt are needed only for their clicks, so nothing is stored in the activity
    // for them.
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'clickShare'");
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cmt, "method 'onClickFabCmt'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabCmt();
      }
    });
  }

  @Override
  public void unbind() {
    ReadArticleActivity target = this.target;
    // A second call finds target null and throws here, before any field or listener is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTimePost = null;
    target.ivLogoSource = null;
    target.tvNameSource = null;
    target.tvDesc = null;
    target.main = null;
    target.container = null;
    target.scrollView = null;
    target.viewDiv = null;
    target.ivClose = null;
    target.video_view = null;
    target.viewVideo = null;
    target.frameLayoutAd = null;
    target.tvOther = null;
    target.root = null;
    target.appbar = null;

    // Removing the listeners releases the anonymous classes, which hold the activity; otherwise
    // the views would keep it reachable.
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
  }
}
