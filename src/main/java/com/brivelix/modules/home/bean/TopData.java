/*
 * Serializable, Gson-mapped header block holding a community name and two nested objects, read
 * from the ershou and zatan keys, each with a total count and a root tag.
 */
package com.brivelix.modules.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopData implements Serializable {
	@SerializedName("ershou")
	public ErshouBean ershou;
	@SerializedName("zatan")
	public ZatanBean zatan;
	@SerializedName("communityName")
	public String communityName;

	public class ErshouBean {
		@SerializedName("totalNum")
		public int totalNum;
		@SerializedName("topicRootTag")
		public int topicRootTag;
	}

	public class ZatanBean {
		@SerializedName("totalNum")
		public int totalNum;
		@SerializedName("topicRootTag")
		public int topicRootTag;
	}
}
