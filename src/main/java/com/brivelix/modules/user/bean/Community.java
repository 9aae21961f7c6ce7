/*
 * Gson target pairing a community's integer id with its name.
 */
package com.brivelix.modules.user.bean;

import com.google.gson.annotations.SerializedName;

public class Community {
    @SerializedName("communityId")
    public int communityId;
    @SerializedName("communityName")
    public String communityName;
}
