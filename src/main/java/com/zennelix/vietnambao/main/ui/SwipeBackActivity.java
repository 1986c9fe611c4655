/*
 * Abstract base activity that adds swipe-to-go-back: onCreate creates a SwipeBackHelper for this
 * activity, and onPostCreate hands control to it once the subclass's content has been set.
 */
package com.zennelix.vietnambao.main.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennelix.vietnambao.swipe_layout.SwipeBackLayout;

import unnamed.SwipeBackHelper;

public abstract class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackHelper mSwipeBackHelper;
    /**
     * Valid only after onCreate has created the helper; called earlier it throws a
     * NullPointerException.
     */
    public  SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackHelper.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackHelper = new SwipeBackHelper(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackHelper.onPostCreate();
    }
}
