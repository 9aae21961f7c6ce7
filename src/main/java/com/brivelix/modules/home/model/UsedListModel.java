/*
 * Loads one page of used posts by calling getTalkingUsedListData with a fixed first argument of 2,
 * the same endpoint TalkListModel calls with 1. The results pass through the scheduler and result
 * transformers.
 */
package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.contract.UsedListContract;

import java.util.List;

import rx.Observable;

public class UsedListModel implements UsedListContract.IUsedModel {
    @Override
    public Observable<List<HomeListItem>> getUsedListData(int page) {
        return RetrofitInstance.getApiInterface().getTalkingUsedListData(2,page)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }
}
