/*
 * Declares the MVP contract for a post's detail screen in the used list, with the same method set
 * and signatures as TalkDetailContract. The model offers the post, a page of comments and the user
 * info one by one, plus two zipped bundles. The presenter's void methods start loads and comment
 * posting, and the view gets results through updateDetailData, updateListData, setUserInfo and
 * commentSuccess.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.ContentAndComments;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.UserInfoContentAndComments;
import com.brivelix.modules.user.bean.UserInfo;

import java.util.List;

import rx.Observable;

public interface UsedDetailContract {
    interface IUsedDetailModel extends BaseModel{
        Observable<HomeListItem> getTalkingUsedDetail(String talkId);
        Observable<List<HomeListItemComment>> getTalkingUsedList(String talkId, int page);
        Observable<UserInfo> getUserInfo();
        Observable<ContentAndComments>  getContentAndComments(String talkId);
        Observable<UserInfoContentAndComments>  getUserInfoContentAndComment(String talkId);
        /**
         * Emits an Integer for a posted comment, matching the Integer parameter of the view's
         * commentSuccess.
         */
        Observable<Integer>  addComment(CommentBody commentBody);
    }

    interface IUsedDetailView extends BaseView{
        void updateListData(List<HomeListItemComment> comments);
        void updateDetailData(HomeListItem item);
        void setUserInfo(UserInfo data);
        void commentSuccess(Integer code);
    }

    abstract class IUsedDetailPresenter extends BasePresenter<IUsedDetailView,IUsedDetailModel>{
        public abstract void getTalkingUsedList(String talkId, int page);
        public abstract void getContentAndComments(String talkId);
        public abstract void getAllData(String talkId);
        public abstract void addComment(CommentBody commentBody);
    }


}
