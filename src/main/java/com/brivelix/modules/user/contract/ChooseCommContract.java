/*
 * Contract for the community picker: the model returns Rx streams for the community list and for
 * an update with a chosen community id, the presenter starts both, and the view receives either
 * the list or a success call.
 */
package com.brivelix.modules.user.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.user.bean.Community;

import java.util.List;

import rx.Observable;

public interface ChooseCommContract {
    interface IChooseCommView extends BaseView {
        void getCommunityList(List<Community> communities);

        void changeCommunitySucceed();
    }

    interface IChooseCommModel extends BaseModel {
        Observable<List<Community>> getCommunityList();

        Observable<String> updateCommunity(int communityId);
    }

    abstract class IChooseCommPresenter extends BasePresenter<IChooseCommView, IChooseCommModel> {
        public abstract void getCommunityList();

        public abstract void updateCommunity(int communityId);
    }
}
