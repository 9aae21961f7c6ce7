/*
 * Serializable, Gson-mapped record of one home feed topic: poster name, photo and time, tags,
 * text, pictures, community, comment, like and share counters, optional sale prices, and its
 * attached comments.
 */
package com.brivelix.modules.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeListItem implements Serializable {
	//发布人发布时间
	@SerializedName("tUserName")
	public String tUserName;
	@SerializedName("tUserPhoto")
	public String tUserPhoto;
	@SerializedName("tPubTime")
	public long tPubTime;
	//标签
	@SerializedName("tag_name")
	public String tagName;

	@SerializedName("tRootTag")
	public int tRootTag;
	//标题
	@SerializedName("tContent")
	public String tContent;
	//图片集
	@SerializedName("tPic")
	public ArrayList<String> tPic;

	@SerializedName("tCommunity")
	public int tCommunity;

	@SerializedName("tCommentTimes")
	public int tCommentTimes;
	@SerializedName("tLikeTimes")
	public int tLikeTimes;
	@SerializedName("tLikeState")
	public int tLikeState;
	@SerializedName("tShareTime")
	public int tShareTime;
	@SerializedName("tCommunityName")
	public String tCommunityName;
	@SerializedName("tStr")
	public String tStr;
	/**
	 * Both prices are doubles, so a topic sent without them reads as 0.0.
	 */
	@SerializedName("tSoldPrice")
	public double tSoldPrice;
	@SerializedName("tOriginPrice")
	public double tOriginPrice;

	@SerializedName("tUser")
	public int tUser;


	@SerializedName("commentList")
	public List<HomeListItemComment> commentList;
}
