package com.brivelix.modules.home.presenter;

import com.brivelix.modules.home.bean.Tag;
import com.brivelix.modules.home.bean.TopicBody;
import com.brivelix.modules.home.contract.UsedPublishContract;
import com.brivelix.modules.home.model.UsedPublishModel;

import java.util.List;

import rx.Subscriber;

/**
 * Drives the used-item publish screen in the same way as the talk presenter. Each model request is
 * bound to the screen's lifecycle and its result goes to a view callback. Unlike that presenter,
 * getToken shows no dialog, but its error path still hides one. Errors from pushTopic and
 * getTagList are dropped without a callback.
 */
public class UsedPublishPresenter extends UsedPublishContract.IUsedPublishPresenter {

    public UsedPublishPresenter(UsedPublishContract.IUsedPublishView view) {
        // Attaching first matters because every request method reads the view through getView().
        attachView(view);
        mModel = new UsedPublishModel();
    }

    @Override
    public void pushTopic(TopicBody topicBody) {
        mModel.pushTopic(topicBody)
                .compose(getView().<String>bind())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String topicStr) {
                        // Receives the string the model emits after the topic is pushed.
                        getView().publishTopicSucceed(topicStr);
                    }
                });
    }

    @Override
    public void getTagList(int id) {
        mModel.getTagList(id)
                .compose(getView().<List<Tag>>bind())
                .subscribe(new Subscriber<List<Tag>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Tag> tags) {
                        // Hands the whole tag list to the view in one call.
                        getView().setTag(tags);
                    }
                });
    }

    /**
     * showDialog and hideDialog only forward to the view; showDialog uses a fixed message.
     */
    @Override
    public void showDialog() {
        getView().showDialog("上传图片中..");
    }

    @Override
    public void hideDialog() {
        getView().hideDialog();
    }

    /**
     * The screen shows its own dialog before asking, and hides it once the token is there.
     */
    @Override
    public void getToken() {
        // No showDialog call here, so any dialog on screen is the one the view opened itself.
        mModel.getToken()
                .compose(getView().<String>bind())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the dialog if the token request fails, so the view's dialog does
                        // not stay up.
                        hideDialog();
                    }

                    @Override
                    public void onNext(String token) {
                        getView().getTokenSucceed(token);
                    }
                });
    }
}
