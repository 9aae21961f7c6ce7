/*
 * Exposes the user profile from the Retrofit API as an Observable<UserInfo>, applying
 * RxUtils.defaultSchedulers and then RxUtils.handleResult to reach that type.
 */
package com.brivelix.modules.user.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.user.bean.UserInfo;
import com.brivelix.modules.user.contract.UserContract;

import rx.Observable;

public class UserModel implements UserContract.IUserModel {

    @Override
    public Observable<UserInfo> getUserInfo() {
        return RetrofitInstance.getApiInterface().getUserInfo()
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }
}
