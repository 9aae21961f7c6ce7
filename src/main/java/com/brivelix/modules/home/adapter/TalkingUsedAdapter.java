/*
 * Adapter over HomeListItem records that draws every row with HomeListViewHolder, the same holder
 * HomeListAdapter uses for its non-header rows, but with no header row.
 */
package com.brivelix.modules.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.viewholder.HomeListViewHolder;

public class TalkingUsedAdapter extends RecyclerArrayAdapter<HomeListItem> {
	public TalkingUsedAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new HomeListViewHolder(parent);
	}

}
