/*
 * Groups a HomeListItem, its comments and a UserInfo into one object; unlike ContentAndComments,
 * it is not Serializable.
 */
package com.brivelix.modules.home.bean;

import com.brivelix.modules.user.bean.UserInfo;

import java.util.List;

public class UserInfoContentAndComments {
	public HomeListItem mHomeListItem;
	public List<HomeListItemComment> mComments;
	public UserInfo mUserInfo;
	public UserInfoContentAndComments(HomeListItem homeListItem,List<HomeListItemComment> comments,UserInfo userinfo){
		mHomeListItem = homeListItem;
		mComments = comments;
		mUserInfo = userinfo;
	}
}
