/*
 * Home feed: a header row built from TopData, which also sets the community title, followed by
 * paged HomeListItem rows, with pull-to-refresh and load-more. A full load goes through
 * getAllData. updateData clears the adapter and adds the header, and updateCommentListData appends
 * rows after it. Scrolling to the footer requests the next page through onMoreShow. A swipe-down
 * and a ChangeCommunity event on RxBus both rerun the full load and set the page counter back to
 * 1.
 */
package com.brivelix.modules.home.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.brivelix.R;
import com.brivelix.base.BaseFragment;
import com.brivelix.base.RxBus;
import com.brivelix.modules.home.adapter.HomeListAdapter;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.TopData;
import com.brivelix.modules.home.contract.HomeContract;
import com.brivelix.modules.home.presenter.HomePresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.IHomeView, RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.community_title)
    TextView            mCommunityTitle;
    @BindView(R.id.homeRV)
    EasyRecyclerView    mHomeRV;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    HomeListAdapter mAdapter;
    /**
     * Holds the last page requested. Starting from 1, the first scroll to the footer asks for page
     * 2 and stores 2; onRefresh puts the counter back to 1.
     */
    private int page = 1;

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new HomeListAdapter(getActivity());
        // The load-more layout is also the trigger: when it scrolls into view, the adapter calls
        // onMoreShow.
        mAdapter.setMore(R.layout.load_more, this);
        mAdapter.setNoMore(R.layout.no_more);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The header row (TopData) opens nothing. tRootTag 2 opens the used-item detail;
                // every other value opens the talk detail. Both pass tStr as the id.
                if (!(mAdapter.getAllData().get(position) instanceof HomeListItem)) return;
                if (((HomeListItem) mAdapter.getAllData().get(position)).tRootTag == 2) {
                    startActivity(UsedDetailActivity.getIntent(getContext(), ((HomeListItem) mAdapter.getAllData().get(position)).tStr));
                } else {
                    startActivity(TalkDetailActivity.getIntent(getContext(), ((HomeListItem) mAdapter.getAllData().get(position)).tStr));
                }
            }
        });
        mHomeRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeRV.setAdapter(mAdapter);
        mHomeRV.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getContext(), R.color.main_gray), 20));
        // The header must be delivered before the list rows, because updateData clears the adapter
        // and would wipe any rows already added.
        mPresenter.getAllData();
        // Any ChangeCommunity event reloads the feed. compose(bind()) ties the subscription to
        // this fragment's lifecycle, so it stops delivering once the fragment is gone.
        RxBus.getDefault().toObservable(ChangeCommunity.class)
                .compose(this.<ChangeCommunity>bind())
                .subscribe(new Action1<ChangeCommunity>() {
                    @Override
                    public void call(ChangeCommunity changeCommunity) {
                        onRefresh();
                    }
                });
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void updateData(TopData topData) {
        mCommunityTitle.setText(topData.communityName);
        // Clearing here rather than in onRefresh keeps the old rows on screen until new header
        // data arrives. It also puts the header at index 0, which the click listener skips.
        mAdapter.clear();
        mAdapter.add(topData);
    }

    @Override
    public void updateCommentListData(List<HomeListItem> homeList) {
        // Appends, so the first page lands under the header and each later page lands under the
        // earlier ones.
        mAdapter.addAll(homeList);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onMoreShow() {
        // Asks for the page after the one last requested, then records it.
        mPresenter.getCommentListData(page + 1);
        page++;
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        // Resets the counter so that the next onMoreShow asks for page 2 again.
        mPresenter.getAllData();
        page = 1;
    }
}
