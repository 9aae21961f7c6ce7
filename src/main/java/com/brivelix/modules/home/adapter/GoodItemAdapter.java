/*
 * RecyclerView adapter over GoodItem records, built on the easyrecyclerview array adapter; every
 * row, whatever its view type, gets a new GoodItemViewHolder inflated against the parent.
 */
package com.brivelix.modules.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivelix.modules.home.bean.GoodItem;
import com.brivelix.modules.home.viewholder.GoodItemViewHolder;

public class GoodItemAdapter extends RecyclerArrayAdapter<GoodItem> {

	public GoodItemAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new GoodItemViewHolder(parent);
	}
}
