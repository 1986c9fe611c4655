/*
 * Assigns PhotosFragment's iv field the PhotoView with id iv under the source view, and throws if
 * that view is absent or of another type. unbind clears the field and throws if it is called
 * twice.
 */
package com.zennelix.vietnambao.article.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zennelix.vietnambao.R;

public class PhotosFragment_ViewBinding implements Unbinder {
  private PhotosFragment target;

  public PhotosFragment_ViewBinding(PhotosFragment target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
