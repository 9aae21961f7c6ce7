/*
 * Fetches one page of goods items for a list screen. The constructor attaches the view and creates
 * a GoodListModel. getGoodList subscribes to that model's observable for the given page and
 * forwards each emitted list to the view's updateGoodList. Errors show only their message through
 * ToastUtil.show.
 */
package com.brivelix.modules.home.presenter;

import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.home.bean.GoodItem;
import com.brivelix.modules.home.contract.GoodListContract;
import com.brivelix.modules.home.model.GoodListModel;

import java.util.List;

import rx.Subscriber;

public class GoodListPresenter extends GoodListContract.IGoodListPresenter {
    public GoodListPresenter(GoodListContract.IGoodListView view) {
        attachView(view);
        mModel = new GoodListModel();
    }

    @Override
    public void getGoodList(int page) {
        // The page number goes straight to the model unchecked, so any paging base or range rule
        // lives in GoodListModel.
        mModel.getGoodList(page)
                .compose(getView().<List<GoodItem>>bind())
                .subscribe(new Subscriber<List<GoodItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(List<GoodItem> goodItemList) {
                        getView().updateGoodList(goodItemList);
                    }
                });
    }
}
