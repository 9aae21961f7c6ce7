/*
 * Loads a used post's detail data through the shared Retrofit API, calling the same endpoints as
 * the talk detail model. The single requests fetch a page of comments, the post detail and the
 * user info, each passed through RxUtils.defaultSchedulers() and then RxUtils.handleResult(). The
 * two combined methods zip these into ContentAndComments or UserInfoContentAndComments, and
 * addComment posts a CommentBody and emits the Integer result. The class holds no state, so each
 * call builds new Observables.
 */
package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.ContentAndComments;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.UserInfoContentAndComments;
import com.brivelix.modules.home.contract.UsedDetailContract;
import com.brivelix.modules.user.bean.UserInfo;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;
import rx.functions.Func3;

public class UsedDetailModel implements UsedDetailContract.IUsedDetailModel {

    @Override
    public Observable<List<HomeListItemComment>> getTalkingUsedList(String talkId, int page) {
        // Forwards talkId and page unchanged; for example, page 2 of talk "abc" becomes ("abc",
        // 2).
        return RetrofitInstance.getApiInterface().getTalkingUsedList(talkId,page)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<HomeListItem> getTalkingUsedDetail(String talkId) {
        return RetrofitInstance.getApiInterface().getTalkingUsedDetail(talkId)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        return RetrofitInstance.getApiInterface().getUserInfo()
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }


    @Override
    public Observable<ContentAndComments> getContentAndComments(String talkId) {
        // The combined load always takes comment page 1; further pages must be requested through
        // getTalkingUsedList.
        Observable<List<HomeListItemComment>> comments = getTalkingUsedList(talkId,1);
        Observable<HomeListItem> homeListItem = getTalkingUsedDetail(talkId);
        // Here the comments are passed to zip before the detail, so the Func2 receives them first.
        // The ContentAndComments constructor still gets the detail first, and the two orders must
        // stay in step if either one changes.
        return Observable.zip(
                comments,
                homeListItem, new Func2<List<HomeListItemComment>, HomeListItem, ContentAndComments>() {
                    @Override
                    public ContentAndComments call(List<HomeListItemComment> listItemComments, HomeListItem homeListItem) {
                        return new ContentAndComments(homeListItem,listItemComments);
                    }
                });
    }

    @Override
    public Observable<UserInfoContentAndComments> getUserInfoContentAndComment(String talkId) {
        // Same fixed comment page 1 as getContentAndComments, with the user info added as a third
        // zipped source.
        Observable<HomeListItem> homeListItem = getTalkingUsedDetail(talkId);
        Observable<List<HomeListItemComment>> comments = getTalkingUsedList(talkId,1);
        Observable<UserInfo> userInfo = getUserInfo();
        // The Func3 argument order matches the source order given to zip; an error in any one
        // request fails the combined Observable.
        return Observable.zip(
                homeListItem,
                comments,
                userInfo, new Func3<HomeListItem, List<HomeListItemComment>, UserInfo, UserInfoContentAndComments>() {
                    @Override
                    public UserInfoContentAndComments call(HomeListItem homeListItem, List<HomeListItemComment> listItemComments, UserInfo userInfo) {
                        return new UserInfoContentAndComments(homeListItem,listItemComments,userInfo);
                    }
                });
    }

    @Override
    public Observable<Integer> addComment(CommentBody commentBody) {
        return RetrofitInstance.getApiInterface().addComment(commentBody)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }
}
