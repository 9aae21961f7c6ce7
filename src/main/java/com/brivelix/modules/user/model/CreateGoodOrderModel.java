/*
 * Builds the order screen's three network streams on the Retrofit API. Each applies
 * RxUtils.defaultSchedulers; getVFCode and createOrder also apply RxUtils.handleResult so they
 * come out as a plain String.
 */
package com.brivelix.modules.user.model;

import com.brivelix.base.BaseResult;
import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.user.contract.CreateGoodOrderContract;

import rx.Observable;

public class CreateGoodOrderModel implements CreateGoodOrderContract.ICreateGoodOrderModel {
    @Override
    public Observable<String> getVFCode(String userPhoneNum) {
        return RetrofitInstance.getApiInterface()
                .getVFCode(userPhoneNum)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<BaseResult<String>> checkVFCode(int inputCode) {
        // No handleResult here, so subscribers get the BaseResult wrapper itself, matching the
        // declared return type.
        return RetrofitInstance.getApiInterface()
                .checkVFCode(inputCode)
                .compose(RxUtils.defaultSchedulers());
    }

    @Override
    public Observable<String> createOrder(int goodId, int count, String userPhone) {
        return RetrofitInstance.getApiInterface()
                .createOrder(goodId, count, 2, userPhone)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }
}
