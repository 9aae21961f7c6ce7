/*
 * Gson target for a user profile that maps snake_case JSON keys onto camelCase fields, and
 * implements Serializable so it can be written with Java serialization.
 */
package com.brivelix.modules.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo  implements Serializable {

    @SerializedName("user_community")
    public int userCommunity;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_register_time")
    public String userRegisterTime;
    @SerializedName("user_openid")
    public String userOpenid;
    /**
     * An int code; UserFragment turns it into text with TextUtil.getSex.
     */
    @SerializedName("user_sex")
    public int userSex;
    @SerializedName("user_photo")
    public String userPhoto;
    @SerializedName("community_name")
    public String communityName;


}
