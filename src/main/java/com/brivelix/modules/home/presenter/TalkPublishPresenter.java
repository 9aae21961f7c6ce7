/*
 * Drives the talk publish screen. Each request comes from the model, is tied to the screen's
 * lifecycle by the view's bind(), and hands its result to a view callback. getToken shows the
 * progress dialog itself, and only its error path hides it here. Errors from pushTopic and
 * getTagList are dropped, so the screen gets no callback for them.
 */
package com.brivelix.modules.home.presenter;

import com.brivelix.modules.home.bean.Tag;
import com.brivelix.modules.home.bean.TopicBody;
import com.brivelix.modules.home.contract.TalkPublishContract;
import com.brivelix.modules.home.model.TalkPublishModel;

import java.util.List;

import rx.Subscriber;

public class TalkPublishPresenter extends TalkPublishContract.ITalkPublishPresenter {

    /**
     * The view is attached before anything else, because every request method reaches it through
     * getView().
     */
    public TalkPublishPresenter(TalkPublishContract.ITalkPublishView view) {
        attachView(view);
        mModel = new TalkPublishModel();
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
                        // Receives the string the model emits once the topic is pushed.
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
                        // Passes the whole tag list on to the view in one call.
                        getView().setTag(tags);
                    }
                });
    }

    /**
     * showDialog and hideDialog only forward to the view, showDialog with a fixed message.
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
     * The screen shows no dialog of its own before asking, but hides it once the token is there.
     */
    @Override
    public void getToken() {
        // Shown before the request, so the dialog is up while the token is fetched.
        showDialog();
        mModel.getToken()
                .compose(getView().<String>bind())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the dialog on failure so it is not left on screen; the success
                        // path leaves that to the view.
                        hideDialog();
                    }

                    @Override
                    public void onNext(String token) {
                        getView().getTokenSucceed(token);
                    }
                });
    }
}
