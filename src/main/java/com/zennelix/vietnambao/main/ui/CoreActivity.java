package com.zennelix.vietnambao.main.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.zennelix.vietnambao.R;

/**
 * Base of screens with a toolbar and an up arrow that close with an edge swipe. The theme is set
 * before anything is created; the layout must hold R.id.toolbar.
 */
public abstract class CoreActivity extends SwipeBackActivity {
    protected String TAG = getClass().getSimpleName();
    protected Toolbar toolbar;

    protected abstract int getLayoutId();

    public abstract void setMyTheme();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMyTheme();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
