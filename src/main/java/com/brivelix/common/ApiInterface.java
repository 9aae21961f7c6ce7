/*
 * Declares the app's HTTP endpoints for Retrofit, each path taken relative to the base URL that
 * RetrofitInstance sets. Every method returns an Observable of the BaseResult envelope, so a
 * caller can pass it through RxUtils.handleResult to get the data or an error. Nothing is sent
 * until the Observable is subscribed. Form-encoded POSTs send their fields in the body, and @Body
 * POSTs send an object that the Gson converter serializes.
 */
package com.brivelix.common;

import com.brivelix.base.BaseResult;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.GoodDetail;
import com.brivelix.modules.home.bean.GoodItem;
import com.brivelix.modules.home.bean.HomeList;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.Tag;
import com.brivelix.modules.home.bean.TopData;
import com.brivelix.modules.home.bean.TopicBody;
import com.brivelix.modules.main.bean.Login;
import com.brivelix.modules.user.bean.Community;
import com.brivelix.modules.user.bean.UserInfo;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's API. GET calls take query parameters, POST calls form fields or a JSON body.
 */
public interface ApiInterface {
    /**
     * Form-encoded, so openid travels as a field in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResult<Login>> userLogin(@Field("openid") String openid);

    /**
     * Takes no parameters, so this request carries no identifier of its own.
     */
    @GET("user/info")
    Observable<BaseResult<UserInfo>> getUserInfo();

    @GET("community/list")
    Observable<BaseResult<List<Community>>> getCommunityList();

    @FormUrlEncoded
    @POST("user/community")
    Observable<BaseResult<String>> updateCommunity(@Field("communityId") int communityId);

    @GET("home/top")
    Observable<BaseResult<TopData>> getTopData();

    /**
     * page is appended as a query parameter, as in home/list?page=2.
     */
    @GET("home/list")
    Observable<BaseResult<HomeList>> getHomeListData(@Query("page") int page);

    /**
     * Both values go in the query string, giving for example topic/list?rootTag=1&page=2.
     */
    @GET("topic/list")
    Observable<BaseResult<List<HomeListItem>>> getTalkingUsedListData(@Query("rootTag") int rootTag, @Query("page") int page);

    /**
     * tStr, a string, identifies the topic here and in the comments, like and detail calls.
     */
    @GET("topic/detail")
    Observable<BaseResult<HomeListItem>> getTalkingUsedDetail(@Query("tStr") String tStr);

    @GET("topic/comments")
    Observable<BaseResult<List<HomeListItemComment>>> getTalkingUsedList(@Query("tStr") String tStr, @Query("page") int page);

    @POST("comment/add")
    Observable<BaseResult<Integer>> addComment(@Body CommentBody commentBody);

    @FormUrlEncoded
    @POST("topic/like")
    Observable<BaseResult<String>> addTopicLike(@Field("tStr") String tStr);

    /**
     * Comments are identified by an int cId, while topics use the string tStr.
     */
    @FormUrlEncoded
    @POST("comment/like")
    Observable<BaseResult<String>> addCommentLike(@Field("cId") int cId);

    @GET("tag/list")
    Observable<BaseResult<List<Tag>>> getTagList(@Query("rootTag") int rootTag);

    /**
     * Sends TopicBody as JSON; the data is a string returned for the new topic.
     */
    @POST("topic/push")
    Observable<BaseResult<String>> pushTopic(@Body TopicBody topicBody);

    /**
     * The key goes in the query string, and the token comes back as the envelope's data string.
     */
    @GET("upload/token")
    Observable<BaseResult<String>> getToken(@Query("key") String key);

    /**
     * The picture's bytes are the body; the answer's data is the URL the server serves them under.
     */
    @POST("upload")
    Observable<BaseResult<String>> uploadPic(@Query("token") String token, @Query("name") String name, @Body RequestBody file);

    @GET("good/list")
    Observable<BaseResult<List<GoodItem>>> getGoodList(@Query("page") int page);

    @GET("good/detail")
    Observable<BaseResult<GoodDetail>> getGoodDetail(@Query("id") int id);

    /**
     * The phone number is sent as a form field; the data is a plain string.
     */
    @FormUrlEncoded
    @POST("order/code")
    Observable<BaseResult<String>> getVFCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("order/check")
    Observable<BaseResult<String>> checkVFCode(@Field("code") int code);

    /**
     * Sends all four order values as form fields in one body.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseResult<String>> createOrder(@Field("goodId") int goodId, @Field("count") int count, @Field("payType") int payType, @Field("phone") String phone);
}
