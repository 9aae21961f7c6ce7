package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.GoodItem;
import com.brivelix.modules.home.contract.GoodListContract;

import java.util.List;

import rx.Observable;

public class GoodListModel implements GoodListContract.IGoodListModel {
    @Override
    public Observable<List<GoodItem>> getGoodList(int page) {
        // Fetches the asked page of the goods list through the shared API instance. The schedulers
        // transformer is applied before result handling.
        return RetrofitInstance.getApiInterface().getGoodList(page)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }
}
