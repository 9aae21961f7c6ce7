/*
 * Gson-mapped summary of one product with its id, picture, title, description and current and
 * original prices; GoodItemAdapter lists these records.
 */
package com.brivelix.modules.home.bean;

import com.google.gson.annotations.SerializedName;

public class GoodItem {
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
}
