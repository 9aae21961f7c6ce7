package com.brivelix.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Sets the layout, binds its views, creates the presenter, then lets the screen set itself up.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        initView();
    }

    protected abstract int bindLayout();

    /**
     * Null where the screen has no presenter.
     */
    protected abstract P createPresenter();

    protected abstract void initView();
}
