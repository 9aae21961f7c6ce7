/*
 * Drives the home screen from a HomeModel created in the constructor after the view is attached.
 * getTopData, getCommentListData and getAllData each subscribe to a model observable through the
 * view's bind() transformer. Top data goes to updateData and the topic list goes to
 * updateCommentListData. getAllData feeds both view methods from one combined TopAndList result.
 * Every failure path shows the error's message through ToastUtil.show.
 */
package com.brivelix.modules.home.presenter;

import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.home.bean.HomeList;
import com.brivelix.modules.home.bean.TopAndList;
import com.brivelix.modules.home.bean.TopData;
import com.brivelix.modules.home.contract.HomeContract;
import com.brivelix.modules.home.model.HomeModel;

import rx.Subscriber;

public class HomePresenter extends HomeContract.HomePresenter {

    public HomePresenter(HomeContract.IHomeView view) {
        attachView(view);
        mModel = new HomeModel();
    }

    @Override
    public void getTopData() {
        mModel.getTopData().compose(getView().<TopData>bind())
                .subscribe(new Subscriber<TopData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    // Each emitted TopData replaces the view's top section; nothing is merged
                    // here.
                    @Override
                    public void onNext(TopData topData) {
                        getView().updateData(topData);
                    }
                });

    }

    @Override
    public void getCommentListData(int page) {
        mModel.getCommentListData(page).compose(getView().<HomeList>bind())
                .subscribe(new Subscriber<HomeList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    // Only homeList.topicList reaches the view, so a HomeList emitted with a null
                    // topicList is passed on as null.
                    @Override
                    public void onNext(HomeList homeList) {
                        getView().updateCommentListData(homeList.topicList);
                    }
                });
    }

    /**
     * One combined emission refreshes both sections, so they come from the same response rather
     * than from two separate requests.
     */
    @Override
    public void getAllData() {
        mModel.getAllData().compose(getView().<TopAndList>bind())
                .subscribe(new Subscriber<TopAndList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    // The top data is pushed before the comment list. Both mTopData and mHomeList
                    // must be present, since mHomeList is dereferenced.
                    @Override
                    public void onNext(TopAndList topAndList) {
                        getView().updateData(topAndList.mTopData);
                        getView().updateCommentListData(topAndList.mHomeList.topicList);
                    }
                });
    }
}
