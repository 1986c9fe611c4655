/*
 * Binds PersonFragment's two fields and four click methods to views under the given source view,
 * using the same find, debounce and unbind scheme as the activity binding. Only tvVersion and
 * swNightMode become fields. The bookmark, fanpage, share and feedback buttons are kept here only
 * so that unbind can clear their listeners. A missing view makes the constructor throw with the
 * quoted description.
 */
package com.zennelix.vietnambao.menu.person;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  private View view2131230776;

  private View view2131230778;

  private View view2131230783;

  private View view2131230779;

  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.swNightMode = Utils.findRequiredViewAsType(source, R.id.swNightMode, "field 'swNightMode'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnBookmark, "method 'onClickBookmark'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFanpage, "method 'onClickFanpage'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFanpage();
      }
    });
    // On the fragment, the share button calls onClickSha.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClickSha'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSha();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.swNightMode = null;

    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
