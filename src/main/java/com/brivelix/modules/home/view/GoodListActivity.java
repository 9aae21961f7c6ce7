/*
 * Lists products in a pull-to-refresh list with dividers, and tapping a row opens
 * GoodDetailActivity for that row's productId. initView sets up the adapter and requests page 1
 * from the presenter, which returns results through updateGoodList. A swipe-down asks for page 1
 * again, and the page field decides whether incoming results replace the list or extend it.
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
import com.brivelix.modules.home.adapter.GoodItemAdapter;
import com.brivelix.modules.home.bean.GoodItem;
import com.brivelix.modules.home.contract.GoodListContract;
import com.brivelix.modules.home.presenter.GoodListPresenter;

import java.util.List;

import rx.Observable;

public class GoodListActivity extends BaseActivity<GoodListPresenter> implements GoodListContract.IGoodListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.good_rv)
    EasyRecyclerView        mGoodRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout      mRefreshLayout;
    @BindView(R.id.back_button)
    ImageView mBackButton;
    GoodItemAdapter mGoodItemAdapter;
    /**
     * Only onRefresh writes this field, and always with 1, so every result updateGoodList receives
     * here replaces the previous list.
     */
    private int page = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_good_list;
    }

    @Override
    protected GoodListPresenter createPresenter() {
        return new GoodListPresenter(this);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mGoodItemAdapter = new GoodItemAdapter(this);
        // Only a no-more footer is set. No more-listener is registered, so the list never asks for
        // further pages by itself.
        mGoodItemAdapter.setNoMore(R.layout.no_more);
        mGoodRv.setAdapter(mGoodItemAdapter);
        mGoodRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor(BriveLixApplication.getContext(), R.color.main_gray), 20));
        mGoodItemAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the tapped row in the adapter's current data to get its productId.
                startActivity(GoodDetailActivity.getIntent(GoodListActivity.this, mGoodItemAdapter.getAllData().get(position).productId));
            }
        });
        mPresenter.getGoodList(page);
    }

    @Override
    public void updateGoodList(List<GoodItem> goodItemList) {
        // Clearing before addAll stops a refresh from showing old rows above the new ones.
        if (page == 1) mGoodItemAdapter.clear();
        mGoodItemAdapter.addAll(goodItemList);
        // Ends the spinner only after the list is filled. The initial load never starts the
        // spinner, hence the check.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 and resets the counter, so the results replace the list.
        mPresenter.getGoodList(1);
        page = 1;
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }
}
