package com.brivelix.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Inflates the layout, binds its views, creates the presenter, then lets the page set itself up.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment {
    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        initView();
        return view;
    }

    protected abstract int bindLayout();

    /**
     * Null where the page has no presenter.
     */
    protected abstract P createPresenter();

    protected abstract void initView();
}
