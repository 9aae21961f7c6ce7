/*
 * Sends the used publish screen's requests through the shared Retrofit API: loading tags, posting
 * a topic and getting a token. Each request goes through RxUtils.defaultSchedulers() and then
 * RxUtils.handleResult().
 */
package com.brivelix.modules.home.model;

import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.home.bean.Tag;
import com.brivelix.modules.home.bean.TopicBody;
import com.brivelix.modules.home.contract.UsedPublishContract;

import java.util.List;

import rx.Observable;

public class UsedPublishModel implements UsedPublishContract.IUsedPublishModel {
    @Override
    public Observable<List<Tag>> getTagList(int id) {
        // The id argument is forwarded unchanged to the tag endpoint, and each call returns a new
        // Observable that sends its request only once subscribed.
        return RetrofitInstance.getApiInterface()
                .getTagList(id)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Observable<String> pushTopic(TopicBody topicBody) {
        return RetrofitInstance.getApiInterface()
                .pushTopic(topicBody)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }


    @Override
    public Observable<String> getToken() {
        return RetrofitInstance.getApiInterface()
                .getToken(null)
                .compose(RxUtils.defaultSchedulers())
                .compose(RxUtils.handleResult());
    }


}
