/*
 * Turns the two community calls of the Retrofit API into Rx streams. Both apply
 * RxUtils.defaultSchedulers and then RxUtils.handleResult, and that second step is what lets them
 * come out typed as the bare list or string the contract declares.
 */
package com.brivelix.modules.user.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.user.bean.Community;
import com.brivelix.modules.user.contract.ChooseCommContract;

import java.util.List;

import rx.Observable;

public class ChooseCommModel implements ChooseCommContract.IChooseCommModel {


    @Override
    public Observable<List<Community>> getCommunityList() {
        return RetrofitInstance.getApiInterface().getCommunityList()
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<String> updateCommunity(int communityId) {
        return RetrofitInstance.getApiInterface().updateCommunity(communityId)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }
}
