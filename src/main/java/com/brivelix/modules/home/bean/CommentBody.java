/*
 * Serializable holder for a new comment's text, its topic id and an int parent value, all filled
 * in by the single constructor.
 */
package com.brivelix.modules.home.bean;

import java.io.Serializable;

public class CommentBody implements Serializable{
	public String commentContent;//评论内容
	public String commentTopicId;//topic id
	public int commentParents;

	public CommentBody(String commentContent, String commentTopicId, int commentParents) {
		this.commentContent = commentContent;
		this.commentTopicId = commentTopicId;
		this.commentParents = commentParents;
	}
}
