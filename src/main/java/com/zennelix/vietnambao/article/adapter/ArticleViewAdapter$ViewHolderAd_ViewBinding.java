/*
 * Fills the five view fields of an ArticleViewAdapter.ViewHolderAd from an inflated ad row,
 * looking each one up by resource id, and clears them on unbind. All lookups happen in the
 * constructor, so the layout must contain every id with the expected widget type; the description
 * string names the field if a lookup fails. The binding keeps the holder only until unbind, which
 * may run just once.
 */
package com.zennelix.vietnambao.article.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.zennelix.vietnambao.R;

public class ArticleViewAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private ArticleViewAdapter.ViewHolderAd target;

  public ArticleViewAdapter$ViewHolderAd_ViewBinding(ArticleViewAdapter.ViewHolderAd target,
      View source) {
    this.target = target;

    target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.ad_choices_container, "field 'adChoicesContainer'", FrameLayout.class);
    target.nativeAdTitle = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'nativeAdTitle'", TextView.class);
    target.nativeAdMedia = Utils.findRequiredViewAsType(source, R.id.native_ad_media, "field 'nativeAdMedia'", MediaView.class);
    target.nativeAdBody = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'nativeAdBody'", TextView.class);
    target.nativeAdCallToAction = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleViewAdapter.ViewHolderAd target = this.target;
    // A second unbind finds target already null and throws here, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adChoicesContainer = null;
    target.nativeAdTitle = null;
    target.nativeAdMedia = null;
    target.nativeAdBody = null;
    target.nativeAdCallToAction = null;
  }
}
