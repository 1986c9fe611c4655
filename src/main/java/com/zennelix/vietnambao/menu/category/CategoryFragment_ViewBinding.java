/*
 * Fills CategoryFragment's list, the two background views and the guide text from the inflated
 * fragment view, and wires btnClose and btnBack to onClickClose and onClickBack through debouncing
 * listeners. Both button views are kept only so unbind can remove their listeners. unbind nulls
 * every bound field, detaches both listeners, and throws if called a second time.
 */
package com.zennelix.vietnambao.menu.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View view2131230777;

  private View view2131230775;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.viewBG = Utils.findRequiredView(source, R.id.viewBG, "field 'viewBG'");
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    // btnClose has no field in the fragment, only a click method, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // btnBack is bound the same way, for onClickBack.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickBack'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // The target is nulled below, so a second unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.viewBG = null;
    target.viewTop = null;
    target.tvGuide = null;

    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
