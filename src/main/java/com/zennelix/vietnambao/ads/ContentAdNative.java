/*
 * An empty custom view that only passes its context to View.
 */
package com.zennelix.vietnambao.ads;

import android.content.Context;
import android.view.View;

public class ContentAdNative extends View {
    public ContentAdNative(Context context) {
        super(context);
    }
}
