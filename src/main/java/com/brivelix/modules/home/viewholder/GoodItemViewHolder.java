/*
 * Binds one group-buy product to a list row: the constructor inflates the item_good layout and
 * lets ButterKnife fill the view fields, then setData writes the title, description, both prices
 * and the picture for each product the list hands it.
 */
package com.brivelix.modules.home.viewholder;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivelix.R;
import com.brivelix.modules.home.bean.GoodItem;

/**
 * home 首页 团购列表viewholder
 */

public class GoodItemViewHolder extends BaseViewHolder<GoodItem> {

    /**
     * Each view field is filled from the row layout by the bind call in the constructor and
     * cleared again when the bindings are unbound.
     */
    @BindView(R.id.good_pic)
    ImageView mGoodPic;
    @BindView(R.id.good_title)
    TextView mGoodTitle;
    @BindView(R.id.good_description)
    TextView mGoodDescription;
    @BindView(R.id.good_sold_price)
    TextView mGoodSoldPrice;
    @BindView(R.id.good_origin_price)
    TextView mGoodOriginPrice;
    @BindView(R.id.buy_bt)
    TextView mBuyBt;

    public GoodItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_good);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(GoodItem data) {
        super.setData(data);
        mGoodTitle.setText(data.productTitle);
        mGoodDescription.setText(data.productDescription);
        mGoodSoldPrice.setText(String.format("￥ %s", data.productCurrentPrice));
        mGoodOriginPrice.setText(String.format("￥ %s", data.productOriginalPrice));
        // The original price is shown struck through; setFlags replaces every flag the paint had,
        // so anti-aliasing has to be set again with it.
        mGoodOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Glide.with(getContext())
                .load(data.productPic)
                .into(mGoodPic);
    }
}
