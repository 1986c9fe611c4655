/*
 * Fills a row holder's ivIcon and tvName fields with the views found by id in the row view; unbind
 * clears both fields.
 */
package com.zennelix.vietnambao.menu.suggest_website;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class SuggestWebsiteViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestWebsiteViewAdapter.ViewHolder target;

  public SuggestWebsiteViewAdapter$ViewHolder_ViewBinding(SuggestWebsiteViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestWebsiteViewAdapter.ViewHolder target = this.target;
    // target is set to null before the holder's fields are cleared, so any later unbind call
    // reaches this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
