/*
 * Serializable comment on a topic, read by Gson from the c-prefixed keys or built locally through
 * the constructor from the commenter's fields plus an optional replied-to content and user name.
 */
package com.brivelix.modules.home.bean;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeListItemComment implements Serializable{
	//comment
	@SerializedName("cCommentedId")
	public int cCommentedId;
	@SerializedName("cUserId")
	public int cUserId;
	@SerializedName("cUseredId")
	public int cUseredId;
	@SerializedName("cId")
	public int cId;
	@SerializedName("cContent")
	public String cContent;
	@SerializedName("cUserPhoto")
	public String cUserPhoto;
	@SerializedName("cUseredPhoto")
	public String cUseredPhoto;
	@SerializedName("commentTime")
	public long commentTime;
	@SerializedName("cUserName")
	public String cUserName;
	@SerializedName("cContented")
	public String cContented;
	@SerializedName("cUseredName")
	public String cUseredName;

	@SerializedName("cLikeTimes")
	public int cLikeTimes;
	@SerializedName("cLikeState")
	public int cLikeState;


	/**
	 * Only seven fields are set here; cCommentedId, cUserId, cUseredId, cUseredPhoto, cLikeTimes
	 * and cLikeState keep their 0 or null defaults, and cContented and cUseredName may be null.
	 */
	public HomeListItemComment(int cId, String cContent, String cUserPhoto, long commentTime, String cUserName,@Nullable String cContented,@Nullable String cUseredName) {
		this.cId = cId;
		this.cContent = cContent;
		this.cUserPhoto = cUserPhoto;
		this.commentTime = commentTime;
		this.cUserName = cUserName;
		this.cContented = cContented;
		this.cUseredName = cUseredName;
	}
}
