/*
 * Shows a paged, pull-to-refresh list of used-item topics loaded through UsedListPresenter, and
 * opens a detail screen when a row is tapped. initView wires the refresh layout and the adapter's
 * load-more footer to this activity, then asks for page 1. The presenter hands each page back
 * through updateListData. The page field is shared by the requesters (onRefresh, onMoreShow) and
 * by updateListData, which clears the adapter only when page is 1, so a refresh replaces the rows
 * and later pages append to them.
 */
package com.brivelix.modules.home.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.base.BriveLixApplication;
import com.brivelix.modules.home.adapter.TalkingUsedAdapter;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.contract.UsedListContract;
import com.brivelix.modules.home.presenter.UsedListPresenter;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class UsedListActivity extends BaseActivity<UsedListPresenter> implements UsedListContract.IUsedView, RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.talking_rv)
    EasyRecyclerView mTalkingRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.back_button)
    ImageView mBackButton;
    private TalkingUsedAdapter mTalkingUsedAdapter;
    private Subscription mSubscription;
    /**
     * Number of the page last requested; it starts at 1, so the first response replaces whatever
     * the adapter holds.
     */
    private int page = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_used_list;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mTalkingUsedAdapter = new TalkingUsedAdapter(this);
        // Scrolling to the load_more footer calls onMoreShow on this activity; the no_more layout
        // is the footer the adapter shows once it stops loading more.
        mTalkingUsedAdapter.setMore(R.layout.load_more, this);
        mTalkingUsedAdapter.setNoMore(R.layout.no_more);
        mTalkingRv.setLayoutManager(new LinearLayoutManager(this));
        mTalkingRv.setAdapter(mTalkingUsedAdapter);
        // Separates rows with a main_gray divider 20 pixels high.
        mTalkingRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor(BriveLixApplication.getContext(),R.color.main_gray),20));
        mTalkingUsedAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's full data list; the tapped item's tStr is what
                // the detail screen receives.
                startActivity(UsedDetailActivity.getIntent(UsedListActivity.this,mTalkingUsedAdapter.getAllData().get(position).tStr));
            }
        });
        mPresenter.getUsedListData(page);
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        // Hands the presenter BaseActivity's lifecycle transformer so it can tie its Observables
        // to this activity.
        return bindToLifecycle();
    }

    @Override
    protected UsedListPresenter createPresenter() {
        return new UsedListPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateListData(List<HomeListItem> listItems) {
        // Page 1 means a first load or a refresh, so the old rows are dropped before the new ones
        // are added.
        if (page == 1){
            mTalkingUsedAdapter.clear();
        }
        mTalkingUsedAdapter.addAll(listItems);
        // Only a pull-to-refresh leaves the spinner running, so it is stopped once the data
        // arrives.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        mPresenter.getUsedListData(1);
        // Resetting to 1 makes updateListData clear the list when this response arrives.
        page = 1;
    }

    @Override
    public void onMoreShow() {
        // Asks for the page after the current one, e.g. 2 when page is 1; page then holds 2, so
        // updateListData appends instead of clearing.
        mPresenter.getUsedListData(page + 1);
        page++;
    }

    /**
     * A click on the load-more footer does nothing; loading is driven only by onMoreShow.
     */
    @Override
    public void onMoreClick() {

    }
}
