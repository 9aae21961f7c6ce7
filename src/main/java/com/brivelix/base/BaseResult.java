package com.brivelix.base;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: code SUCCESS carries data, any other code an error told in msg.
 */
public class BaseResult<T> {
    public static final int SUCCESS = 200;

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;
}
