/*
 * Fills the six view fields of an ArticleViewAdapter.ViewHolderSmall by resource id and clears
 * them on unbind. It reads the same ids as the large-row binding, so both layouts must define all
 * of them. Unbind drops the holder, and any second call throws.
 */
package com.zennelix.vietnambao.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class ArticleViewAdapter$ViewHolderSmall_ViewBinding implements Unbinder {
  private ArticleViewAdapter.ViewHolderSmall target;

  public ArticleViewAdapter$ViewHolderSmall_ViewBinding(ArticleViewAdapter.ViewHolderSmall target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvTimePost = Utils.findRequiredViewAsType(source, R.id.tvTimePost, "field 'tvTimePost'", TextView.class);
    // The view with id dot_id is stored in dtvDot, and the one with id hasvideo_id is stored in
    // imageViewHas.
    target.dtvDot = Utils.findRequiredViewAsType(source, R.id.dot_id, "field 'dtvDot'", TextView.class);
    target.imageViewHas = Utils.findRequiredViewAsType(source, R.id.hasvideo_id, "field 'imageViewHas'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleViewAdapter.ViewHolderSmall target = this.target;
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
