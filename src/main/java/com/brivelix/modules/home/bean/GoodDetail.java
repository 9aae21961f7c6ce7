/*
 * Gson-mapped product record binding snake_case JSON keys to camelCase fields; it repeats
 * GoodItem's six fields and adds product_graphic_details, and absent keys leave 0, 0.0 or null.
 */
package com.brivelix.modules.home.bean;

import com.google.gson.annotations.SerializedName;

public class GoodDetail {
	@SerializedName("product_id")
	public int productId;
	@SerializedName("product_pic")
	public String productPic;
	@SerializedName("product_title")
	public String productTitle;
	@SerializedName("product_description")
	public String productDescription;
	@SerializedName("product_current_price")
	public double productCurrentPrice;
	@SerializedName("product_original_price")
	public double productOriginalPrice;
	@SerializedName("product_graphic_details")
	public String productGraphicDetails;
}
