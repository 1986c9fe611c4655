/*
 * Assigns SearchMain's nine view fields from views looked up by id, casting seven of them to their
 * declared types. unbind nulls all nine so the activity no longer refers to them.
 */
package com.zennelix.vietnambao.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SearchMain_ViewBinding implements Unbinder {
  private SearchMain target;

  public SearchMain_ViewBinding(SearchMain target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  public SearchMain_ViewBinding(SearchMain target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_backID, "field 'imgBack'", ImageView.class);
    target.imgClean = Utils.findRequiredViewAsType(source, R.id.img_icon_cleanID, "field 'imgClean'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_searchID, "field 'edtSearch'", EditText.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history_id, "field 'recyclerViewHistory'", RecyclerView.class);
    target.recyclerViewNews = Utils.findRequiredViewAsType(source, R.id.recyler_newspaper_searchID, "field 'recyclerViewNews'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_load, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.tvNullSearch = Utils.findRequiredViewAsType(source, R.id.tvNullSearch, "field 'tvNullSearch'", TextView.class);
    // root and toolbarID are plain View fields, so these two lookups do no type cast.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.toolbarID = Utils.findRequiredView(source, R.id.toolbarID, "field 'toolbarID'");
  }

  @Override
  public void unbind() {
    SearchMain target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.imgBack = null;
    target.imgClean = null;
    target.edtSearch = null;
    target.recyclerViewHistory = null;
    target.recyclerViewNews = null;
    target.progressBar = null;
    target.tvNullSearch = null;
    target.root = null;
    target.toolbarID = null;
  }
}
