/*
 * Shows one article in a bottom-sheet dialog: the title and short description in two TextViews,
 * then the body. onCreate reads the title, desc and content arguments before setupDialog builds
 * the views from them. A body containing "<html>" is shown whole in the WebView, and any other
 * body is parsed with Jsoup into native TextViews and ImageViews appended to container. Dragging
 * the sheet fully down dismisses the fragment through mBottomSheetBehaviorCallback.
 */
package com.zennelix.vietnambao.article.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennelix.vietnambao.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import unnamed.ScreenUtils;

public class ArticleReadFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSortDesc)
    TextView tvSortDesc;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.web)
    WebView web;

    String title, desc, content;

    @Override
    public void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        // Without arguments all three fields stay null, and setupDialog still calls
        // content.contains, so callers must supply at least "content".
        if (getArguments() != null) {
            title = getArguments().getString("title");
            desc = getArguments().getString("desc");
            content = getArguments().getString("content");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_read_article, null);
        dialog.setContentView(contentView);

        ButterKnife.bind(this, contentView);
        tvTitle.setText(title);
        tvSortDesc.setText(desc);

        // This is a plain, case-sensitive substring test: "<html>" goes to the WebView, while
        // "<HTML>" or "<html lang=\"vi\">" goes to beautyData.
        if (content.contains("<html>")) {
            // With a null base URL, relative links and image paths in the body have no base to
            // resolve against.
            web.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            beautyData(content);
        }

        // After setContentView the dialog has placed contentView inside its sheet within a
        // CoordinatorLayout, so the parent's layout params carry the sheet's Behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // instanceof is already false for null, so the callback is set whenever the behavior is a
        // BottomSheetBehavior.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    /**
     * Field initializers run at construction, so this callback exists before setupDialog attaches
     * it, even though it is declared below that method.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    // Renders the children of the parsed HTML body as native views.
    private void beautyData(String data) {
        // getAllElements walks every element of the parsed document in document order, nested ones
        // included, so views are appended in the order their tags appear.
        for (Element node : Jsoup.parse(data).getAllElements()) {
            if (node.is("p")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins are raw pixels: 20 above and 20 below each paragraph.
                params.setMargins(0, 20, 0, 20);
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(params);
                // select on the node includes the node itself, so text() returns the paragraph's
                // whole text, its children's text included.
                textView.setText(node.select("p").text());
                container.addView(textView);
            }
            if (node.is("strong")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 20);
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(params);
                textView.setText(node.select("strong").text());
                container.addView(textView);
            }
            if (node.is("img")) {
                ImageView imageView = new ImageView(getContext());
                // Same API 19 split as the photo list. Width is the screen width, and the second
                // size argument is Target.SIZE_ORIGINAL.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    Glide.with(getContext()).load(node.select("img").attr("src")).centerCrop()
                            .override(ScreenUtils.getScreenWidth(getActivity()), Target.SIZE_ORIGINAL).into(imageView);
                } else {
                    Glide.with(getContext()).load(node.select("img").attr("src")).override(ScreenUtils.getScreenWidth(getActivity()), Target.SIZE_ORIGINAL).into(imageView);
                }
                container.addView(imageView);
            }
            if (node.is("em")) {
                // Emphasized text becomes a boxed caption of white text on gray, padded on all
                // four sides by spacing_medium_s.
                int padding = getResources().getDimensionPixelOffset(R.dimen.spacing_medium_s);
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundColor(getResources().getColor(R.color.gray));
                textView.setPadding(padding, padding, padding, padding);
                textView.setText(node.select("em").text());
                container.addView(textView);
            }
            if (node.is("video")) {
                TextView textView = new TextView(getContext());
                // The video is not played: its onclick attribute is shown as text, and the view
                // gets no layout params of its own.
                textView.setText(node.select("video").attr("onclick"));
                container.addView(textView);
            }
        }
    }
}
