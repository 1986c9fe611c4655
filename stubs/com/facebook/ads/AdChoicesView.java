// Stand-in for the Facebook Audience Network SDK's AdChoicesView, a service not rebuilt here: a small grey badge.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int badge = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(badge, badge);
    }
}
