package unnamed;

import android.app.Activity;

import com.zennelix.vietnambao.swipe_layout.SwipeBackLayout;

/**
 * Gives an activity a SwipeBackLayout. onPostCreate must run after the content view is set.
 */
public class SwipeBackHelper {
    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
        mSwipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
