package com.brivelix.base;

/**
 * Holds the screen it drives and the model it asks.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected M mModel;
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
