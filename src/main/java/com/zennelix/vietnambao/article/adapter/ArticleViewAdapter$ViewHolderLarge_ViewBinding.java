/*
 * Fills the six view fields of an ArticleViewAdapter.ViewHolderLarge from a large article row by
 * resource id and clears them on unbind. Every id must be present in the inflated layout, because
 * all lookups run in the constructor. The holder is dropped on the first unbind, and any later
 * call throws.
 */
package com.zennelix.vietnambao.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class ArticleViewAdapter$ViewHolderLarge_ViewBinding implements Unbinder {
  private ArticleViewAdapter.ViewHolderLarge target;

  public ArticleViewAdapter$ViewHolderLarge_ViewBinding(ArticleViewAdapter.ViewHolderLarge target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvTimePost = Utils.findRequiredViewAsType(source, R.id.tvTimePost, "field 'tvTimePost'", TextView.class);
    // The view with id dot_id is stored in dtvDot, and the one with id hasvideo_id is stored in
    // imageViewHas, so these field names do not follow their ids.
    target.dtvDot = Utils.findRequiredViewAsType(source, R.id.dot_id, "field 'dtvDot'", TextView.class);
    target.imageViewHas = Utils.findRequiredViewAsType(source, R.id.hasvideo_id, "field 'imageViewHas'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleViewAdapter.ViewHolderLarge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSource = null;
    target.tvTimePost = null;
    target.dtvDot = null;
    target.imageViewHas = null;
  }
}
