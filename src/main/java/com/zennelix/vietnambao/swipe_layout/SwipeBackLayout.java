/*
 * Lets the user close an activity by dragging its content from the left edge. attachToActivity
 * moves the decor's content under this layout. ViewDragHelper turns edge touches into a drag of
 * that content. The callback keeps the drag on screen, decides on release whether to slide out or
 * back, and finishes the activity once the content reaches the right edge.
 */
package com.zennelix.vietnambao.swipe_layout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content. A drag from the left edge slides the content to the right; let go
 * past a third of the width (or flung right), it slides out and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    private Activity mActivity;
    private View mContentView;
    private ViewDragHelper mDragHelper;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the decor view's child into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        // mActivity and mContentView stay null until this runs, so it must be called before any
        // drag starts.
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Moves the slide that starts on release forward one frame at a time, until the helper
        // reports that it has settled.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // No ordinary touch can grab a child; only onEdgeDragStarted captures the content, so
            // a drag must begin at the left edge.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            mDragHelper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the width: with a width of 1080, left -50 becomes 0
            // and left 1200 becomes 1080.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The isFinishing check stops repeated finish calls while settling keeps reporting
            // positions at the edge. The zero transition avoids a second animation after the
            // slide.
            if (left >= getWidth() && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The threshold uses integer division: a width of 1080 gives 360. Released at left
            // 400, the content slides out; at 300 with no rightward speed it slides back; any
            // rightward fling slides it out.
            int left = xvel > 0 || releasedChild.getLeft() > getWidth() / 3 ? getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
