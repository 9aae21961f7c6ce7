/*
 * Plain pair of a tag's numeric id and name, both public fields.
 */
package com.brivelix.modules.home.bean;

public class Tag {
	public int tag_id;
	public String tag_name;
}
