package com.brivelix.base;

import rx.Observable;

/**
 * A screen that a presenter drives; bind() ties a request to the screen's lifecycle.
 */
public interface BaseView {
    <V> Observable.Transformer<V, V> bind();
}
