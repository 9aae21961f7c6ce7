/*
 * Loads paged used-item lists. The constructor attaches the view and creates a UsedListModel.
 * getUsedListData subscribes to the model's observable for the requested page, through the view's
 * bind() transformer, and hands each emitted HomeListItem list to updateListData.
 */
package com.brivelix.modules.home.presenter;

import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.contract.UsedListContract;
import com.brivelix.modules.home.model.UsedListModel;

import java.util.List;

import rx.Subscriber;

public class UsedListPresenter extends UsedListContract.IUsedPresenter {
    public UsedListPresenter(UsedListContract.IUsedView view) {
        attachView(view);
        mModel = new UsedListModel();
    }

    @Override
    public void getUsedListData(int page) {
        mModel.getUsedListData(page)
                .compose(getView().<List<HomeListItem>>bind())
                .subscribe(new Subscriber<List<HomeListItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Nothing runs on failure, so the list keeps its previous contents and the
                    // user sees no message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<HomeListItem> homeList) {
                        getView().updateListData(homeList);
                    }
                });
    }
}
