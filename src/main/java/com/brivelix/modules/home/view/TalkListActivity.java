/*
 * Shows a paged list of HomeListItem entries in an EasyRecyclerView, with pull-to-refresh and
 * load-more, and opens TalkDetailActivity for a tapped row. initView asks the presenter for page
 * 1. A swipe-refresh asks for page 1 again, reaching the load-more footer asks for the next page,
 * and updateListData receives each result. The page field is the shared state: the refresh and
 * load-more callbacks update it, and updateListData reads it to decide between replacing and
 * appending rows.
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
import com.brivelix.modules.home.contract.TalkListContract;
import com.brivelix.modules.home.presenter.TalkListPresenter;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class TalkListActivity extends BaseActivity<TalkListPresenter> implements TalkListContract.ITalkView
        , RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.talking_rv)
    EasyRecyclerView mTalkingRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private TalkingUsedAdapter mTalkingUsedAdapter;
    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int page = 1;
    private Subscription mSubscription;

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mTalkingUsedAdapter = new TalkingUsedAdapter(this);
        // Registers this activity as the load-more listener, so the load_more footer coming into
        // view calls onMoreShow.
        mTalkingUsedAdapter.setMore(R.layout.load_more, this);
        mTalkingUsedAdapter.setNoMore(R.layout.no_more);
        mTalkingRv.setLayoutManager(new LinearLayoutManager(this));
        mTalkingRv.setAdapter(mTalkingUsedAdapter);
        mTalkingRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor(BriveLixApplication.getContext(), R.color.main_gray), 20));
        mTalkingUsedAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the adapter's data directly, and that row's tStr is
                // handed to TalkDetailActivity.
                startActivity(TalkDetailActivity.getIntent(TalkListActivity.this, mTalkingUsedAdapter.getAllData().get(position).tStr));
            }
        });
        mPresenter.getTalkingListData(page);
    }

    @Override
    public void updateListData(List<HomeListItem> listItems) {
        // Page 1 means a first load or a refresh, so old rows are dropped before adding; any later
        // page is appended.
        if (page == 1)
            mTalkingUsedAdapter.clear();
        mTalkingUsedAdapter.addAll(listItems);
        // Stops the refresh spinner whether the data came from a swipe or from a paged load.
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        mPresenter.getTalkingListData(1);
        // With page back at 1, the next updateListData clears the list instead of appending.
        page = 1;
    }

    @Override
    public void onMoreShow() {
        // Requests the page after the current one and then advances the counter; for example, page
        // 3 requests 4 and leaves page at 4.
        mPresenter.getTalkingListData(page + 1);
        page++;
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    protected TalkListPresenter createPresenter() {
        return new TalkListPresenter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_talking_list;
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }
}
