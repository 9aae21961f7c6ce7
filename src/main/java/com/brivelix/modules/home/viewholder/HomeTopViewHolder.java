/*
 * Renders the header of the home list: setData writes the totals of the zatan and ershou sections
 * after a "已有: " prefix, and a click on one of three containers opens the matching list screen.
 * The group-buy views are bound, but setData leaves them as the layout sets them.
 */
package com.brivelix.modules.home.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivelix.R;
import com.brivelix.common.utils.TextUtil;
import com.brivelix.modules.home.bean.TopData;
import com.brivelix.modules.home.view.GoodListActivity;
import com.brivelix.modules.home.view.TalkListActivity;
import com.brivelix.modules.home.view.UsedListActivity;

/**
 * home page top
 */

public class HomeTopViewHolder extends BaseViewHolder<TopData> {

    @BindView(R.id.group_buy_hot)
    TextView mGroupBuyHot;
    @BindView(R.id.community_num)
    TextView mCommunityNum;
    @BindView(R.id.used_num)
    TextView mUsedNum;
    @BindView(R.id.group_buy_title)
    TextView mGroupBuyTitle;
    @BindView(R.id.group_buy_container)
    RelativeLayout mGroupBuyContainer;
    @BindView(R.id.community_talking_container)
    RelativeLayout mCommunityTalkingContainer;
    @BindView(R.id.used_sell_container)
    RelativeLayout mUsedSellContainer;

    public HomeTopViewHolder(ViewGroup parent) {
        super(parent, R.layout.home_top);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TopData data) {
        super.setData(data);
        String comText = "已有: ";
        // data.zatan and data.ershou must be non-null, because their totals are read directly.
        comText += TextUtil.safeText(data.zatan.totalNum);
        String usedText = "已有: ";
        usedText += TextUtil.safeText(data.ershou.totalNum);

        mCommunityNum.setText(comText);
        mUsedNum.setText(usedText);
    }

    @OnClick({R.id.group_buy_container, R.id.community_talking_container, R.id.used_sell_container})
    public void onClick(View view) {
        // Dispatch is by view id, so the three containers share one handler; each case starts an
        // Activity from the holder's context with an explicit Intent and no extras.
        switch (view.getId()) {
            case R.id.group_buy_container:
                getContext().startActivity(new Intent(getContext(), GoodListActivity.class));
                break;
            case R.id.community_talking_container:
                getContext().startActivity(new Intent(getContext(), TalkListActivity.class));
                break;
            case R.id.used_sell_container:
                getContext().startActivity(new Intent(getContext(), UsedListActivity.class));
                break;
        }
    }
}
