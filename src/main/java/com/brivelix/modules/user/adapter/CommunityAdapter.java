/*
 * List adapter for communities that gives the first row its own look: getViewType marks position 0
 * as the top type and every other position as the item type, and OnCreateViewHolder builds a
 * CommunityTopViewHolder or a CommunityViewHolder to match.
 */
package com.brivelix.modules.user.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivelix.modules.user.bean.Community;
import com.brivelix.modules.user.viewholder.CommunityTopViewHolder;
import com.brivelix.modules.user.viewholder.CommunityViewHolder;

public class CommunityAdapter extends RecyclerArrayAdapter<Community> {

    /**
     * These values are only compared inside this class; any type other than CHOOSE_TOP gets the
     * item holder.
     */
    private static final int CHOOSE_TOP = 1;
    private static final int CHOOSE_ITEM = 2;

    public CommunityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHOOSE_TOP) {
            return new CommunityTopViewHolder(parent);
        } else {
            return new CommunityViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {

        return position == 0 ? CHOOSE_TOP : CHOOSE_ITEM;
    }
}
