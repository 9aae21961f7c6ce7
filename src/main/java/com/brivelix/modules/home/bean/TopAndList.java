/*
 * Pairs a TopData header with a HomeList of topics, keeping both references as given.
 */
package com.brivelix.modules.home.bean;

public class TopAndList {
	public TopData mTopData;
	public HomeList mHomeList;

	public TopAndList(TopData topData, HomeList homeList) {
		mTopData = topData;
		mHomeList = homeList;
	}
}
