/*
 * Loads a talk post's detail data through the shared Retrofit API. Three single requests each pass
 * through RxUtils.defaultSchedulers() and then RxUtils.handleResult(): the post detail, a page of
 * its comments, and the user info. The two combined methods call those single methods and zip
 * their results into ContentAndComments or UserInfoContentAndComments. addComment posts a
 * CommentBody and emits the Integer result. The class keeps no state, so every call returns a
 * fresh Observable that runs its request only when subscribed.
 */
package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.ContentAndComments;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.UserInfoContentAndComments;
import com.brivelix.modules.home.contract.TalkDetailContract;
import com.brivelix.modules.user.bean.UserInfo;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;
import rx.functions.Func3;

public class TalkDetailModel implements TalkDetailContract.ITalkDetailModel {
    @Override
    public Observable<HomeListItem> getTalkingUsedDetail(String talkId) {
        return RetrofitInstance.getApiInterface().getTalkingUsedDetail(talkId)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<List<HomeListItemComment>> getTalkingUsedList(String talkId, int page) {
        // The talkId and page number go straight to the endpoint; for example, page 3 of talk
        // "abc" is requested as ("abc", 3).
        return RetrofitInstance.getApiInterface().getTalkingUsedList(talkId,page)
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
        Observable<HomeListItem> homeListItem = getTalkingUsedDetail(talkId);
        // Comments in the combined load always start at page 1; later pages come from
        // getTalkingUsedList with a higher page number.
        Observable<List<HomeListItemComment>> comments = getTalkingUsedList(talkId,1);
        // zip pairs the first emission of each source, so a ContentAndComments is built only after
        // both the detail and the comment page arrive; if either request fails, the zipped
        // Observable fails with that error.
        return Observable.zip(
                homeListItem,
                comments, new Func2<HomeListItem, List<HomeListItemComment>, ContentAndComments>() {
                    @Override
                    public ContentAndComments call(HomeListItem homeListItem, List<HomeListItemComment> listItemComments) {
                        return new ContentAndComments(homeListItem,listItemComments);
                    }
                });
    }

    @Override
    public Observable<UserInfoContentAndComments> getUserInfoContentAndComment(String talkId) {
        Observable<HomeListItem> homeListItem = getTalkingUsedDetail(talkId);
        // Uses the same fixed page 1 as getContentAndComments.
        Observable<List<HomeListItemComment>> comments = getTalkingUsedList(talkId,1);
        Observable<UserInfo> userInfo = getUserInfo();
        // The Func3 parameters follow the order the sources are passed to zip (detail, comments,
        // user info), and a failure in any of the three requests fails the whole result.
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
