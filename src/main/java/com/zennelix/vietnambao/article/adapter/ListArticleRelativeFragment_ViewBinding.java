/*
 * Binds the fragment's list field to the R.id.list view of the inflated layout and clears it on
 * unbind.
 */
package com.zennelix.vietnambao.article.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class ListArticleRelativeFragment_ViewBinding implements Unbinder {
  private ListArticleRelativeFragment target;

  public ListArticleRelativeFragment_ViewBinding(ListArticleRelativeFragment target, View source) {
    this.target = target;

    // Throws if R.id.list is missing or is not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListArticleRelativeFragment target = this.target;
    // A second unbind throws; the target reference is dropped first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
