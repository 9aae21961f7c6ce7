/*
 * Loads one page of talk posts by calling the shared endpoint getTalkingUsedListData with a fixed
 * first argument of 1, while UsedListModel calls the same endpoint with 2. The results pass
 * through the scheduler and result transformers.
 */
package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.contract.TalkListContract;

import java.util.List;

import rx.Observable;

public class TalkListModel implements TalkListContract.ITalkModel {
    @Override
    public Observable<List<HomeListItem>> getTalkingListData(int page) {
        return RetrofitInstance.getApiInterface().getTalkingUsedListData(1,page)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }
}
