/*
 * Presenter for the user page: the constructor attaches the view and creates a UserModel, and
 * getUserInfo subscribes to the profile stream, handing each UserInfo to the view or showing the
 * error message as a toast.
 */
package com.brivelix.modules.user.presenter;

import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.user.bean.UserInfo;
import com.brivelix.modules.user.contract.UserContract;
import com.brivelix.modules.user.model.UserModel;

import rx.Subscriber;

public class UserPresenter extends UserContract.IUserPresenter {
    public UserPresenter(UserContract.IUserView view) {
        attachView(view);
        mModel = new UserModel();
    }


    @Override
    public void getUserInfo() {
        mModel.getUserInfo()
                .compose(getView().bind())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        getView().getUserInfo(userInfo);
                    }
                });
    }
}
