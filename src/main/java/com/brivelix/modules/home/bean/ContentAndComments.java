/*
 * Serializable pair of one HomeListItem and its comment list, kept exactly as the references
 * passed in.
 */
package com.brivelix.modules.home.bean;

import java.io.Serializable;
import java.util.List;

public class ContentAndComments implements Serializable{
	public HomeListItem mHomeListItem;
	public List<HomeListItemComment> mComments;
	public ContentAndComments(HomeListItem homeListItem,List<HomeListItemComment> comments){
		mHomeListItem = homeListItem;
		mComments = comments;
	}
}
