/*
 * Fetches one good's detail by id through the shared Retrofit API. The response passes through
 * RxUtils.defaultSchedulers() and then RxUtils.handleResult(), which yields the Observable type
 * the contract declares.
 */
package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.GoodDetail;
import com.brivelix.modules.home.contract.GoodDetailContract;

import rx.Observable;

public class GoodDetailModel implements GoodDetailContract.IGoodDetailModel {
    @Override
    public Observable<GoodDetail> getGoodDetail(int id) {
        return RetrofitInstance.getApiInterface().getGoodDetail(id)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }


}
