/*
 * Looks up the fragment's list and search views by id in the given root view and assigns them to
 * its fields; unbind sets both fields back to null.
 */
package com.zennelix.vietnambao.menu.suggest_website;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class SuggestWebsiteFragment_ViewBinding implements Unbinder {
  private SuggestWebsiteFragment target;

  public SuggestWebsiteFragment_ViewBinding(SuggestWebsiteFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'search'", EditText.class);
  }

  @Override
  public void unbind() {
    SuggestWebsiteFragment target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.search = null;
  }
}
