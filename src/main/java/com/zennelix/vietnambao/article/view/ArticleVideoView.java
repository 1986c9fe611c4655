package com.zennelix.vietnambao.article.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.zennelix.vietnambao.R;

/**
 * A video's place in an article: shows its thumbnail until tapped. The video URL is kept as the
 * view's tag by the reader.
 */
public class ArticleVideoView extends ImageView {
    public ArticleVideoView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(Color.BLACK);
        setImageResource(R.drawable.default_photo);
    }
}
