/*
 * Fills the holder's img field from the row view and clears it again on unbind.
 * findRequiredViewAsType throws if the row has no item_item_custom_2 view or that view is not an
 * ImageView.
 */
package com.zennelix.vietnambao.article.adapter.photos_item;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class PhotoItemViewAdapter$Holder_ViewBinding implements Unbinder {
    private PhotoItemViewAdapter.Holder target;

    public PhotoItemViewAdapter$Holder_ViewBinding(PhotoItemViewAdapter.Holder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_item_custom_2, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoItemViewAdapter.Holder target = this.target;
        // target is nulled before the field, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
    }
}
