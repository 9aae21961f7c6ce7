/*
 * Backs a talk detail screen with a TalkDetailModel created after the view is attached. Four
 * requests are keyed by the string tStr: a paged comment list, the content with its comments and
 * user info, the content with its comments alone, and posting a comment. Each request subscribes
 * through the view's bind() transformer. Results go to updateDetailData, updateListData,
 * setUserInfo or commentSuccess. No onError here does anything, so a failed request leaves the
 * view as it was.
 */
package com.brivelix.modules.home.presenter;

import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.ContentAndComments;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.UserInfoContentAndComments;
import com.brivelix.modules.home.contract.TalkDetailContract;
import com.brivelix.modules.home.model.TalkDetailModel;

import java.util.List;

import rx.Subscriber;

public class TalkDetailPresenter extends TalkDetailContract.ITalkDetailPresenter {

    public TalkDetailPresenter(TalkDetailContract.ITalkDetailView view) {
        attachView(view);
        mModel = new TalkDetailModel();
    }

    /**
     * Loads one page of comments for the item identified by tStr. updateListData receives exactly
     * the emitted list.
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
                    public void onNext(List<HomeListItemComment> homeListItemComments) {
                        getView().updateListData(homeListItemComments);
                    }
                });
    }

    /**
     * A single UserInfoContentAndComments emission fills the screen. The detail is set first, then
     * the comment list, then the user info.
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
     * Same as getAllData but without user info, so setUserInfo is never called on this path.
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
     * Posts the comment body. The Integer the model emits is handed to commentSuccess, with no
     * interpretation in this class.
     */
    @Override
    public void addComment(CommentBody commentBody) {
        mModel.addComment(commentBody)
                .compose(getView().<Integer>bind())
                .subscribe(new Subscriber<Integer>() {
                    // The success toast is raised on completion, after onNext has already reported
                    // the value. If the stream ends with an error, no toast appears.
                    @Override
                    public void onCompleted() {
                        ToastUtil.show("评论成功~");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer s) {
                        getView().commentSuccess(s);
                    }
                });
    }
}
