package com.zennelix.vietnambao.article.view;

import android.content.Context;
import android.widget.TextView;

import com.zennelix.vietnambao.R;

/**
 * One paragraph of article text. Size, colour and typeface are set by the reader.
 */
public class ContentTextView extends TextView {
    public ContentTextView(Context context) {
        super(context);
        setLineSpacing(0, 1.2f);
        setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.spacing_medium_s), 0, 0);
    }
}
