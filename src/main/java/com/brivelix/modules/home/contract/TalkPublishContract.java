/*
 * Declares the MVP contract for publishing a talk post: pushing a topic, loading selectable tags
 * and obtaining a token. The model returns each of these as an Observable. The presenter starts
 * the requests and also drives the view's progress dialog through showDialog and hideDialog.
 * Results reach the view through publishTopicSucceed, setTag and getTokenSucceed.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.Tag;
import com.brivelix.modules.home.bean.TopicBody;

import java.util.List;

import rx.Observable;

public interface TalkPublishContract {
    interface ITalkPublishModel extends BaseModel{
        Observable<String> pushTopic(TopicBody topicBody);
        Observable<List<Tag>> getTagList(int id);
        Observable<String> getToken();
    }

    interface ITalkPublishView extends BaseView{
        void publishTopicSucceed(String topicStr);
        void setTag(List<Tag> tags);
        void showDialog(String message);
        void hideDialog();
        void getTokenSucceed(String token);
        void recoveryTag(int id);
    }

    abstract class ITalkPublishPresenter extends BasePresenter<ITalkPublishView,ITalkPublishModel>{
        public abstract void pushTopic(TopicBody topicBody);
        public abstract void getTagList(int id);
        public abstract void showDialog();
        public abstract void hideDialog();
        public abstract void getToken();
    }
}
