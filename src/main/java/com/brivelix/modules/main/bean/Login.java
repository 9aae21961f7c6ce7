/*
 * Gson target holding a session id string and an integer user id.
 */
package com.brivelix.modules.main.bean;

import com.google.gson.annotations.SerializedName;

public class Login {
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("userId")
    public int userId;
}
