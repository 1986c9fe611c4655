/*
 * Ties four views of a layout to fields of PlaceholderHeadFragment. The constructor looks up each
 * view by id in the source view, and unbind sets the fields back to null. unbind may run only
 * once: it clears target first, so a second call throws.
 */
package com.zennelix.vietnambao.article.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class PlaceholderHeadFragment_ViewBinding implements Unbinder {
  private PlaceholderHeadFragment target;

  public PlaceholderHeadFragment_ViewBinding(PlaceholderHeadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so the layout must hold all four ids.
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.txt_title_head, "field 'tvTitleHead'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.txt_time_id, "field 'tvTime'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.txt_category_id, "field 'tvCategory'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head_id, "field 'imgHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceholderHeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleHead = null;
    target.tvTime = null;
    target.tvCategory = null;
    target.imgHead = null;
  }
}
