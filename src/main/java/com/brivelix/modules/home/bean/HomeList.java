/*
 * Serializable wrapper that Gson fills from the topicList array of HomeListItem entries.
 */
package com.brivelix.modules.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeList implements Serializable {
	@SerializedName("topicList")
	public List<HomeListItem> topicList;
}
