/*
 * Inflates a community row, binds its name view with ButterKnife and writes the community's name
 * into it on each setData. The protected constructor lets a subclass use another layout that has
 * the same name view.
 */
package com.brivelix.modules.user.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivelix.R;
import com.brivelix.modules.user.bean.Community;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * One community row of the chooser.
 */
public class CommunityViewHolder extends BaseViewHolder<Community> {
    @BindView(R.id.community_name_tv)
    TextView mCommunityNameTv;

    public CommunityViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_community);
    }

    protected CommunityViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Community data) {
        super.setData(data);
        mCommunityNameTv.setText(data.communityName);
    }
}
