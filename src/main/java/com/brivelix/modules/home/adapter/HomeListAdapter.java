/*
 * Home feed adapter whose first row is a header and whose other rows are topic entries;
 * getViewType picks the type from the position, and OnCreateViewHolder turns that type into a
 * holder.
 */
package com.brivelix.modules.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivelix.modules.home.viewholder.HomeListViewHolder;
import com.brivelix.modules.home.viewholder.HomeTopViewHolder;

public class HomeListAdapter extends RecyclerArrayAdapter {
	private static final int TOP_TYPE = 1;
	private static final int HOME_LIST_TYPE = 2;
	public HomeListAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == TOP_TYPE){
			return new HomeTopViewHolder(parent);
		}else{
			return new HomeListViewHolder(parent);
		}
	}

	@Override
	public int getViewType(int position) {
		// Only position 0 is the header: position 0 gives 1 and a HomeTopViewHolder, while
		// positions 1, 2 and so on give 2 and a HomeListViewHolder.
		return position == 0 ? TOP_TYPE : HOME_LIST_TYPE;
	}

}
