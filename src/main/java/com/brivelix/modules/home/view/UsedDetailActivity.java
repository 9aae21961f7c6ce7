/*
 * Shows one item and its comments in a single list and lets the user post a comment or a reply.
 * The item identifier comes from the DETAIL_ID extra. updateDetailData adds the HomeListItem,
 * updateListData appends comments, and onRefresh and onMoreShow ask for fresh or further data.
 * Tapping a comment row makes it the reply target through mParentPosition and mContentParentId,
 * and any scroll clears that target. On commentSuccess the new comment is inserted just below the
 * item, the text is cleared, and a Refresh event is posted on RxBus.
 */
package com.brivelix.modules.home.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.base.RxBus;
import com.brivelix.modules.home.adapter.TalkingDetailAdapter;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.bean.Refresh;
import com.brivelix.modules.home.contract.UsedDetailContract;
import com.brivelix.modules.home.presenter.UsedDetailPresenter;
import com.brivelix.modules.user.bean.UserInfo;

import java.util.List;

import rx.Observable;

public class UsedDetailActivity extends BaseActivity<UsedDetailPresenter> implements UsedDetailContract.IUsedDetailView, RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.used_detail_rv)
    EasyRecyclerView mUsedDetailRV;
    @BindView(R.id.commentContent)
    EditText mCommentContent;
    @BindView(R.id.sendButton)
    TextView mSendButton;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Parent id sent with a comment: -1 before any reply or scroll, 0 after a scroll, otherwise
     * the tapped comment's cId.
     */
    private int mContentParentId = -1;
    private String intent_id;
    public static final String DETAIL_ID = "detail_id";
    private UserInfo mUserInfo;
    private TalkingDetailAdapter mAdapter;
    /**
     * Adapter index of the comment being replied to, or -1 for a plain comment.
     */
    private int mParentPosition = -1;
    /**
     * Last page requested through getTalkingUsedList.
     */
    private int page = 1;

    @Override
    protected void initView() {
        intent_id = getIntent().getStringExtra(DETAIL_ID);
        mCommentContent.addTextChangedListener(mEditWatcher);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new TalkingDetailAdapter(this);
        mAdapter.setMore(R.layout.load_more, this);
        mAdapter.setNoMore(R.layout.no_more);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Row 0 holds the HomeListItem, so it cannot be a reply target; other rows are
                // cast to HomeListItemComment.
                if (position != 0) {
                    HomeListItemComment comment = (HomeListItemComment) mAdapter.getAllData().get(position);
                    mParentPosition = position;
                    mContentParentId = comment.cId;

                    mCommentContent.setHint("回复@" + comment.cUserName + ": " + comment.cContent);
                }
            }
        });
        mUsedDetailRV.setLayoutManager(new LinearLayoutManager(this));
        mUsedDetailRV.setAdapter(mAdapter);
        mUsedDetailRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll drops the reply target and clears the hint.
                mContentParentId = 0;
                mParentPosition = -1;
                mCommentContent.setHint("");

            }
        });
        // Loads the item and its first comments; the DETAIL_ID extra must be set, as getIntent
        // does.
        mPresenter.getAllData(intent_id);
    }

    @Override
    public void updateListData(List<HomeListItemComment> comments) {
        // Comments are always appended here; onRefresh empties the adapter beforehand, so a
        // refresh does not duplicate rows.
        mAdapter.addAll(comments);
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    @Override
    public void updateDetailData(HomeListItem homeListItem) {
        // For row 0 to be this item, it has to be added before any comments.
        mAdapter.add(homeListItem);
    }

    @Override
    public void commentSuccess(Integer cId) {

        RxBus.getDefault().post(new Refresh());
        InputMethodManager inputMethodManager = (InputMethodManager) UsedDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS toggles the keyboard so it closes after sending.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        HomeListItemComment comment;
        // A plain comment carries no quoted parent; a reply copies the parent's content and user
        // name from the row at mParentPosition before the insert shifts that row.
        if (mParentPosition == -1)
            comment = new HomeListItemComment(cId, mCommentContent.getText().toString()
                    , mUserInfo.userPhoto, System.currentTimeMillis(), mUserInfo.userName, null, null);
        else {
            comment = new HomeListItemComment(cId, mCommentContent.getText().toString()
                    , mUserInfo.userPhoto, System.currentTimeMillis(), mUserInfo.userName
                    , ((HomeListItemComment) mAdapter.getAllData().get(mParentPosition)).cContent, ((HomeListItemComment) mAdapter.getAllData().get(mParentPosition)).cUserName);
        }
        // Inserted at 1, right after the content item, so the newest comment shows first; the
        // comment being replied to moves one row down with it.
        mAdapter.insert(comment, 1);
        // For example, when replying to row 3, the new comment takes row 1 and the parent moves to
        // row 4, so the index follows it.
        if (mParentPosition != -1) mParentPosition++;
        // Clearing the text fires mEditWatcher, which disables the send button again.
        mCommentContent.setText("");

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onMoreShow() {
        // Asks for the page after page and then advances it; for example, page 1 requests 2 and
        // page becomes 2.
        mPresenter.getTalkingUsedList(intent_id, page + 1);
        page++;
    }

    @Override
    public void onRefresh() {
        // Clears before requesting so the item and its first comments fill an empty list.
        mAdapter.clear();
        mPresenter.getContentAndComments(intent_id);
        page = 1;
    }

    public static Intent getIntent(Context context, String tStr) {
        Intent intent = new Intent(context, UsedDetailActivity.class);
        intent.putExtra(DETAIL_ID, tStr);
        return intent;
    }

    @OnClick({R.id.back_button, R.id.sendButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.sendButton:
                // Sends with whatever reply target is current; mContentParentId is not reset after
                // sending.
                CommentBody commentBody = new CommentBody(mCommentContent.getText().toString(), intent_id, mContentParentId);
                mPresenter.addComment(commentBody);
                break;
        }
    }

    private TextWatcher mEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Send is enabled only for non-empty text, with a matching background.
            if (s.toString().equals("")) {
                mSendButton.setEnabled(false);
                mSendButton.setBackgroundResource(R.drawable.comment_bt_disable);
            } else {
                mSendButton.setEnabled(true);
                mSendButton.setBackgroundResource(R.drawable.send_bt_bg);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected int bindLayout() {
        return R.layout.activity_used_detail;
    }

    @Override
    protected UsedDetailPresenter createPresenter() {
        return new UsedDetailPresenter(this);
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }
}
