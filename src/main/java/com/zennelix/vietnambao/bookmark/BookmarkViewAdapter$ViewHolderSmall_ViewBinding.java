/*
 * Connects each field of a ViewHolderSmall to a view in its item layout and later clears those
 * fields. The constructor looks up each required view by id under the given source view and
 * assigns it to the holder, and unbind nulls the same fields once and rejects a second call.
 */
package com.zennelix.vietnambao.bookmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class BookmarkViewAdapter$ViewHolderSmall_ViewBinding implements Unbinder {
  private BookmarkViewAdapter.ViewHolderSmall target;

  public BookmarkViewAdapter$ViewHolderSmall_ViewBinding(BookmarkViewAdapter.ViewHolderSmall target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing under source or the view is not of the
    // given class, and it uses the quoted field name in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvTimePost = Utils.findRequiredViewAsType(source, R.id.tvTimePost, "field 'tvTimePost'", TextView.class);
    target.dtvDot = Utils.findRequiredViewAsType(source, R.id.dot_id, "field 'dtvDot'", TextView.class);
    target.imageViewHas = Utils.findRequiredViewAsType(source, R.id.hasvideo_id, "field 'imageViewHas'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookmarkViewAdapter.ViewHolderSmall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw above instead of silently
    // repeating.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSource = null;
    target.tvTimePost = null;
    target.dtvDot = null;
    target.imageViewHas = null;
  }
}
