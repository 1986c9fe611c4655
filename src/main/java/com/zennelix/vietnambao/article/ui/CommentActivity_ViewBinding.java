/*
 * Wires CommentActivity's three view fields and its back and refresh buttons to views in its
 * window. The one-argument constructor uses the window's decor view as the root, so it must run
 * after setContentView. unbind nulls the fields and removes both click listeners, and a second
 * call throws.
 */
package com.zennelix.vietnambao.article.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

import im.delight.android.webview.AdvancedWebView;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * These hold the btnBack and btnRefresh views so that unbind can detach their listeners.
     */
    private View view2131230775;
    private View view2131230782;

    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        target.mWebViewComments = Utils.findRequiredViewAsType(source, R.id.commentsView, "field 'mWebViewComments'", AdvancedWebView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loading'", ProgressBar.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.webview_frame, "field 'mContainer'", FrameLayout.class);
        view2131230775 = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickBack'");
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread has run, so a quick double tap calls onClickBack once.
        view2131230775.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
        view2131230782 = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClickRefresh'");
        view2131230782.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebViewComments = null;
        target.loading = null;
        target.mContainer = null;

        view2131230775.setOnClickListener(null);
        view2131230775 = null;
        view2131230782.setOnClickListener(null);
        view2131230782 = null;
    }
}
