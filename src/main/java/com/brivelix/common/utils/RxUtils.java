package com.brivelix.common.utils;

import com.brivelix.base.BaseResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtils {
    /**
     * The request runs on the io scheduler; its results arrive on the main thread.
     */
    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the envelope: a success gives its data, any other code an error carrying msg.
     */
    public static <T> Observable.Transformer<BaseResult<T>, T> handleResult() {
        return new Observable.Transformer<BaseResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResult<T>> observable) {
                return observable.flatMap(new Func1<BaseResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResult<T> result) {
                        if (result.code == BaseResult.SUCCESS) {
                            return Observable.just(result.data);
                        }
                        return Observable.error(new Exception(result.msg));
                    }
                });
            }
        };
    }
}
