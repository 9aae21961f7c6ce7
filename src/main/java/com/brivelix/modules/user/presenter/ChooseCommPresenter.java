/*
 * Connects the community chooser view to its model. The constructor attaches the view before
 * creating the model, and each request passes the model's observable through the view's bind()
 * transformer before subscribing. A loaded list goes back through the view's getCommunityList, and
 * a successful update only triggers changeCommunitySucceed. Both calls need an attached view,
 * since getView() is used both to compose the stream and to deliver its result.
 */
package com.brivelix.modules.user.presenter;

import com.brivelix.modules.user.bean.Community;
import com.brivelix.modules.user.contract.ChooseCommContract;
import com.brivelix.modules.user.model.ChooseCommModel;

import java.util.List;

import rx.Subscriber;

public class ChooseCommPresenter extends ChooseCommContract.IChooseCommPresenter {

    public ChooseCommPresenter(ChooseCommContract.IChooseCommView view) {
        attachView(view);
        mModel = new ChooseCommModel();
    }

    @Override
    public void getCommunityList() {
        mModel.getCommunityList()
                .compose(getView().<List<Community>>bind())
                .subscribe(new Subscriber<List<Community>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Community> communities) {
                        getView().getCommunityList(communities);
                    }
                });
    }

    @Override
    public void updateCommunity(int communityId) {
        // The string the model emits is not used; only its arrival is treated as success.
        mModel.updateCommunity(communityId)
                .compose(getView().<String>bind())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        getView().changeCommunitySucceed();
                    }
                });
    }
}
