/*
 * Request body for publishing a topic with root and sub tag ids, text and a picture list; the two
 * constructors differ only in whether prices are supplied.
 */
package com.brivelix.modules.home.bean;

import java.util.List;

public class TopicBody {
	public int topicTagRoot;
	public int topicTagSub;
	public String topicContent;
	public List<String> topicPic;
	public double topicSoldPrice;
	public double topicOriginalPrice;

	/**
	 * With this constructor topicSoldPrice and topicOriginalPrice stay at 0.0.
	 */
	public TopicBody(int topicTagRoot, int topicTagSub, String topicContent, List<String> topicPic) {
		this.topicTagRoot = topicTagRoot;
		this.topicTagSub = topicTagSub;
		this.topicContent = topicContent;
		this.topicPic = topicPic;
	}

	/**
	 * The argument order differs from the first constructor: both prices come before topicPic.
	 */
	public TopicBody(int topicTagRoot, int topicTagSub, String topicContent, double topicSoldPrice, double topicOriginalPrice, List<String> topicPic) {
		this.topicTagRoot = topicTagRoot;
		this.topicTagSub = topicTagSub;
		this.topicContent = topicContent;
		this.topicSoldPrice = topicSoldPrice;
		this.topicOriginalPrice = topicOriginalPrice;
		this.topicPic = topicPic;
	}
}
