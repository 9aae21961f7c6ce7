/*
 * Loads the detail of one goods item for a detail screen. The constructor attaches the view and
 * creates a GoodDetailModel. getGoodDetail then subscribes to that model's observable, hands each
 * emitted GoodDetail to the view, and passes any error's message to ToastUtil.show.
 */
package com.brivelix.modules.home.presenter;

import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.home.bean.GoodDetail;
import com.brivelix.modules.home.contract.GoodDetailContract;
import com.brivelix.modules.home.model.GoodDetailModel;

import rx.Subscriber;

public class GoodDetailPresenter extends GoodDetailContract.IGoodDetailPresenter {

    public GoodDetailPresenter(GoodDetailContract.IGoodDetailView view) {
        attachView(view);
        mModel = new GoodDetailModel();
    }

    @Override
    public void getGoodDetail(int id) {
        // The view's bind() transformer is composed in before subscribing. getView() is read both
        // here and in onNext, so the view attached in the constructor must still be reachable when
        // the result arrives.
        mModel.getGoodDetail(id)
                .compose(getView().<GoodDetail>bind())
                .subscribe(new Subscriber<GoodDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Only the throwable's message reaches the user, and the view itself is not
                    // told the request failed.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(GoodDetail goodDetail) {
                        getView().setGoodDetailData(goodDetail);
                    }
                });
    }
}
