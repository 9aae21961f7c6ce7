/*
 * Loads home screen data through the shared Retrofit API. Top data and one page of the home list
 * are each fetched on their own, and getAllData zips the two into a TopAndList. Each single
 * request applies RxUtils.defaultSchedulers() and then RxUtils.handleResult().
 */
package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.HomeList;
import com.brivelix.modules.home.bean.TopAndList;
import com.brivelix.modules.home.bean.TopData;
import com.brivelix.modules.home.contract.HomeContract;

import rx.Observable;
import rx.functions.Func2;

public class HomeModel implements HomeContract.IHomeModel {
    @Override
    public Observable<TopData> getTopData() {
        return RetrofitInstance.getApiInterface().getTopData()
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<HomeList> getCommentListData(int page) {
        return RetrofitInstance.getApiInterface().getHomeListData(page)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<TopAndList> getAllData() {
        Observable<TopData> topData = getTopData();
        // The combined load always asks for page 1; any other page has to come through
        // getCommentListData.
        Observable<HomeList> homeList = getCommentListData(1);
        // zip waits for one item from each source before building the TopAndList; an error from
        // either request ends the combined stream with that error, and no TopAndList is built.
        return Observable.zip(
                topData,
                homeList, new Func2<TopData, HomeList, TopAndList>() {
                    @Override
                    public TopAndList call(TopData topData, HomeList homeList) {
                        return new TopAndList(topData,homeList);
                    }
                });

    }

}
