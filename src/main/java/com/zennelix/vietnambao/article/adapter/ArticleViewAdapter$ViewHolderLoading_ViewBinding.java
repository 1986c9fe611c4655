/*
 * Fills the single TextView field of an ArticleViewAdapter.ViewHolderLoading by its id and nulls
 * it again on unbind. Unbind works only once and throws if called again.
 */
package com.zennelix.vietnambao.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class ArticleViewAdapter$ViewHolderLoading_ViewBinding implements Unbinder {
  private ArticleViewAdapter.ViewHolderLoading target;

  public ArticleViewAdapter$ViewHolderLoading_ViewBinding(ArticleViewAdapter.ViewHolderLoading target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleViewAdapter.ViewHolderLoading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
