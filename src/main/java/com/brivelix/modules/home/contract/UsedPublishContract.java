/*
 * Declares the MVP contract for publishing a used post, with the same members as the talk publish
 * contract. The model returns Observables for tags, topic publishing and a token. The presenter
 * starts those requests and toggles the view's progress dialog, and the view receives results
 * through setTag, publishTopicSucceed and getTokenSucceed.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.Tag;
import com.brivelix.modules.home.bean.TopicBody;

import java.util.List;

import rx.Observable;

public interface UsedPublishContract{
    interface IUsedPublishModel extends BaseModel{
        Observable<List<Tag>> getTagList(int id);
        Observable<String> pushTopic(TopicBody topicBody);
        Observable<String> getToken();
    }

    interface IUsedPublishView extends BaseView{
        void publishTopicSucceed(String topicStr);
        void setTag(List<Tag> tags);
        void showDialog(String message);
        void hideDialog();
        void getTokenSucceed(String token);
        void recoveryTag(int tagId);
    }

    abstract class IUsedPublishPresenter extends BasePresenter<IUsedPublishView,IUsedPublishModel>{
        public abstract void pushTopic(TopicBody topicBody);
        public abstract void getTagList(int id);
        public abstract void showDialog();
        public abstract void hideDialog();
        public abstract void getToken();
    }
}
