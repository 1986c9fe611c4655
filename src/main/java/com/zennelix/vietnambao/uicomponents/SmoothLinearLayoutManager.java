/*
 * Replaces the layout manager's smooth scroll with one that moves at a fixed 200 milliseconds per
 * inch, so a scroll covers the same physical distance in the same time on any screen density. The
 * constructors only pass their arguments on to LinearLayoutManager.
 */
package com.zennelix.vietnambao.uicomponents;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context){
        super(context);
    }

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout){
        super(context, orientation, reverseLayout);
    }

    public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                                    final int position) {
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    //Control speed during scrolling
                    private static final float MILLISECONDS_PER_INCH = 200f;
                    @Override
                    protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        // Gives milliseconds per pixel. At densityDpi 400 this is 200 / 400 = 0.5,
                        // so a 1000 pixel scroll takes about 500 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Uses the outer layout manager's direction toward the target, which takes
                        // its orientation and reverse layout into account.
                        return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }
                };

        // A new scroller is made for every request, and it must have its target set before it is
        // started.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
