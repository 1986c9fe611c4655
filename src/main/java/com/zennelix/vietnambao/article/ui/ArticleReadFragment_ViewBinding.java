/*
 * Fills the fragment's four view fields from the dialog's content view when ButterKnife.bind runs,
 * and nulls them on unbind. Each lookup throws if its id is missing from the layout or the view
 * has another type, so fragment_bottom_read_article must contain all four.
 */
package com.zennelix.vietnambao.article.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

public class ArticleReadFragment_ViewBinding implements Unbinder {
    private ArticleReadFragment target;

    public ArticleReadFragment_ViewBinding(ArticleReadFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSortDesc = Utils.findRequiredViewAsType(source, R.id.tvSortDesc, "field 'tvSortDesc'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    }

    @Override
    public void unbind() {
        ArticleReadFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSortDesc = null;
        target.container = null;
        target.web = null;
    }
}
