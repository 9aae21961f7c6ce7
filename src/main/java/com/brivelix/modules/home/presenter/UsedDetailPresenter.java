/*
 * Backs a used-item detail screen with a UsedDetailModel created after the view is attached. It
 * mirrors the talk detail flow. A paged comment list, the content with comments and user info, the
 * content with comments alone, and comment posting are each requested by the string tStr. Each
 * result is pushed to updateDetailData, updateListData, setUserInfo or commentSuccess. Every
 * onError is empty, so failures produce no visible change.
 */
package com.brivelix.modules.home.presenter;

import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.ContentAndComments;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.UserInfoContentAndComments;
import com.brivelix.modules.home.contract.UsedDetailContract;
import com.brivelix.modules.home.model.UsedDetailModel;

import java.util.List;

import rx.Subscriber;

public class UsedDetailPresenter extends UsedDetailContract.IUsedDetailPresenter {

    public UsedDetailPresenter(UsedDetailContract.IUsedDetailView view) {
        attachView(view);
        mModel = new UsedDetailModel();
    }

    /**
     * Fetches comment page page for tStr and replaces the view's list with whatever list the model
     * emits.
     */
    @Override
    public void getTalkingUsedList(String tStr, int page) {
        mModel.getTalkingUsedList(tStr, page)
                .compose(getView().<List<HomeListItemComment>>bind())
                .subscribe(new Subscriber<List<HomeListItemComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<HomeListItemComment> comments) {
                        getView().updateListData(comments);
                    }
                });
    }

    /**
     * One emission carries the item, its comments and the poster's info. These are applied in that
     * order to detail, list and user info.
     */
    @Override
    public void getAllData(String tStr) {
        mModel.getUserInfoContentAndComment(tStr)
                .compose(getView().<UserInfoContentAndComments>bind())
                .subscribe(new Subscriber<UserInfoContentAndComments>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfoContentAndComments userInfoContentAndComments) {
                        getView().updateDetailData(userInfoContentAndComments.mHomeListItem);
                        getView().updateListData(userInfoContentAndComments.mComments);
                        getView().setUserInfo(userInfoContentAndComments.mUserInfo);
                    }
                });
    }

    /**
     * Uses the lighter model call that omits user info, so only the detail and the list are
     * updated.
     */
    @Override
    public void getContentAndComments(String tStr) {
        mModel.getContentAndComments(tStr)
                .compose(getView().<ContentAndComments>bind())
                .subscribe(new Subscriber<ContentAndComments>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ContentAndComments contentAndComments) {
                        getView().updateDetailData(contentAndComments.mHomeListItem);
                        getView().updateListData(contentAndComments.mComments);
                    }
                });
    }

    /**
     * Submits the comment body through the model and reports the emitted Integer to the view.
     */
    @Override
    public void addComment(CommentBody commentBody) {
        mModel.addComment(commentBody)
                .compose(getView().<Integer>bind())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Unlike the talk detail flow, the success toast fires per emitted value,
                    // right after commentSuccess, rather than on completion.
                    @Override
                    public void onNext(Integer s) {
                        getView().commentSuccess(s);
                        ToastUtil.show("评论成功~");
                    }
                });
    }

}
