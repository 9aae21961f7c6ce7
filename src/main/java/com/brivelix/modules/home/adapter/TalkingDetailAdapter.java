/*
 * Detail-screen adapter over untyped items whose first row shows the main content and whose later
 * rows show list entries, with the holder chosen from the position-derived view type.
 */
package com.brivelix.modules.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivelix.modules.home.viewholder.TalkingDetailContentViewHolder;
import com.brivelix.modules.home.viewholder.TalkingDetailListViewHolder;

public class TalkingDetailAdapter extends RecyclerArrayAdapter {
	private static final int DETAIL_CONTENT = 1;
	private static final int DETAIL_LIST = 2;

	public TalkingDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// Any type other than DETAIL_CONTENT falls through to the list holder, not just
		// DETAIL_LIST.
		if (viewType == DETAIL_CONTENT) {
			return new TalkingDetailContentViewHolder(parent);
		} else {
			return new TalkingDetailListViewHolder(parent);
		}
	}

	@Override
	public int getViewType(int position) {
		// Position 0 maps to DETAIL_CONTENT and the content holder; position 3, like every later
		// one, maps to DETAIL_LIST.
		return position == 0 ? DETAIL_CONTENT : DETAIL_LIST;
	}

}
