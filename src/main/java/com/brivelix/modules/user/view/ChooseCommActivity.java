/*
 * Screen for picking a community. initView sets up the list and asks the presenter for the
 * communities, which arrive through getCommunityList and are appended to the adapter. Tapping a
 * row records its position and asks the presenter to update with that row's community id. On
 * success, changeCommunitySucceed reads the name at the recorded position, posts it as a
 * ChangeCommunity event on RxBus for listeners such as UserFragment, and closes the screen.
 */
package com.brivelix.modules.user.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.base.RxBus;
import com.brivelix.base.BriveLixApplication;
import com.brivelix.modules.home.view.ChangeCommunity;
import com.brivelix.modules.user.adapter.CommunityAdapter;
import com.brivelix.modules.user.bean.Community;
import com.brivelix.modules.user.contract.ChooseCommContract;
import com.brivelix.modules.user.presenter.ChooseCommPresenter;

import java.util.List;

import rx.Observable;

public class ChooseCommActivity extends BaseActivity<ChooseCommPresenter> implements ChooseCommContract.IChooseCommView {


    @BindView(R.id.chooseCommRV)
    EasyRecyclerView mChooseCommRV;
    CommunityAdapter mCommunityAdapter;
    /**
     * Links a tap to the later success callback, which carries no argument of its own.
     */
    private int mPosition;


    @Override
    protected void initView() {
        mCommunityAdapter = new CommunityAdapter(this);
        mCommunityAdapter.setNoMore(R.layout.no_more);
        mChooseCommRV.setLayoutManager(new LinearLayoutManager(this));
        mChooseCommRV.setAdapter(mCommunityAdapter);
        mChooseCommRV.addItemDecoration(new DividerDecoration(ContextCompat.getColor(BriveLixApplication.getContext(), R.color.main_gray), 20));

        mCommunityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPosition = position;
                mPresenter.updateCommunity(mCommunityAdapter.getAllData().get(position).communityId);
            }
        });

        // Requested after the adapter is attached, so the result always has an adapter to fill.
        mPresenter.getCommunityList();

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_choose_community;
    }

    @Override
    protected ChooseCommPresenter createPresenter() {
        return new ChooseCommPresenter(this);
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    @Override
    public void getCommunityList(List<Community> communities) {
        // addAll appends rather than replacing, so the list is shown once because initView loads
        // it once.
        mCommunityAdapter.addAll(communities);
    }

    @Override
    public void changeCommunitySucceed() {
        Log.e("小区", mCommunityAdapter.getAllData().get(mPosition).communityName + "Choose");
        // The event carries only the name; UserFragment listens for it to refresh its label.
        RxBus.getDefault().post(new ChangeCommunity(mCommunityAdapter.getAllData().get(mPosition).communityName));
        finish();
    }
}
