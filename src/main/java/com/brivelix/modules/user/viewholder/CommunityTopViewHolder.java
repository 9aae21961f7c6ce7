package com.brivelix.modules.user.viewholder;

import android.view.ViewGroup;

import com.brivelix.R;

/**
 * The first row of the chooser: the same community row under a header.
 */
public class CommunityTopViewHolder extends CommunityViewHolder {

    public CommunityTopViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_community_top);
    }
}
