/*
 * Contract for the user page: the model exposes the profile as an Observable<UserInfo>, the
 * presenter's getUserInfo fetches it, and the view receives it through its own getUserInfo
 * callback.
 */
package com.brivelix.modules.user.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.user.bean.UserInfo;

import rx.Observable;

public interface UserContract {
    interface IUserView extends BaseView {
        void getUserInfo(UserInfo userInfo);
    }

    interface IUserModel extends BaseModel {
        Observable<UserInfo> getUserInfo();
    }

    abstract class IUserPresenter extends BasePresenter<IUserView, IUserModel> {
        public abstract void getUserInfo();
    }
}
