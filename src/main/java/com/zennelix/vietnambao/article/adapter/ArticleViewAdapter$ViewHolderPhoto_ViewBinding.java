/*
 * Fills the five view fields of an ArticleViewAdapter.ViewHolderPhoto by resource id and clears
 * them on unbind. The layout must hold a RecyclerView under the id list, next to the title,
 * source, time and dot text views. A second unbind throws, because the holder reference is already
 * gone.
 */
package com.zennelix.vietnambao.article.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class ArticleViewAdapter$ViewHolderPhoto_ViewBinding implements Unbinder {
  private ArticleViewAdapter.ViewHolderPhoto target;

  public ArticleViewAdapter$ViewHolderPhoto_ViewBinding(ArticleViewAdapter.ViewHolderPhoto target,
      View source) {
    this.target = target;

    // The lookup fails if the view under this id is not a RecyclerView, since the adapter puts a
    // horizontal photo strip into it.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvTimePost = Utils.findRequiredViewAsType(source, R.id.tvTimePost, "field 'tvTimePost'", TextView.class);
    target.dtvDot = Utils.findRequiredViewAsType(source, R.id.dot_id, "field 'dtvDot'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleViewAdapter.ViewHolderPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tvTitle = null;
    target.tvSource = null;
    target.tvTimePost = null;
    target.dtvDot = null;
  }
}
