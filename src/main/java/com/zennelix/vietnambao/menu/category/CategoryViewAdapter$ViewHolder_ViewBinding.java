/*
 * Fills a category ViewHolder's tvName from its item view; unbind clears that field and throws if
 * the binding was already cleared.
 */
package com.zennelix.vietnambao.menu.category;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class CategoryViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryViewAdapter.ViewHolder target;

  public CategoryViewAdapter$ViewHolder_ViewBinding(CategoryViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
