/*
 * Shows one talk post with its comments and lets the user comment on the post or reply to a
 * comment. Row 0 of the adapter is the post (HomeListItem), and the rows after it are
 * HomeListItemComment entries. Tapping a comment makes it the reply target through
 * mContentParentId and mParentPosition, which the send button packs into a CommentBody, and any
 * scroll clears that target. When the presenter reports success with the new id, commentSuccess
 * builds the comment locally from the input text and the user info from setUserInfo, and inserts
 * it below the post.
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
import com.brivelix.modules.home.adapter.TalkingDetailAdapter;
import com.brivelix.modules.home.bean.CommentBody;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.HomeListItemComment;
import com.brivelix.modules.home.contract.TalkDetailContract;
import com.brivelix.modules.home.presenter.TalkDetailPresenter;
import com.brivelix.modules.user.bean.UserInfo;

import java.util.List;

import rx.Observable;

public class TalkDetailActivity extends BaseActivity<TalkDetailPresenter> implements TalkDetailContract.ITalkDetailView, RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key for the post id string, written by getIntent and read in initView.
     */
    public static final String              DETAIL_ID      = "detail_id";
    @BindView(R.id.talking_detail_rv)
    EasyRecyclerView        mTalkingDetailRv;
    @BindView(R.id.back_button)
    ImageView               mBackButton;
    @BindView(R.id.commentContent)
    EditText                mCommentContent;
    @BindView(R.id.sendButton)
    TextView                mSendButton;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout      mRefreshLayout;
    private TalkingDetailAdapter mAdapter;
    private String               intent_id;
    /**
     * Parent comment id sent with each comment: -1 before any tap, 0 after a scroll, otherwise the
     * tapped comment's cId.
     */
    private int                  mContentParentId = -1;
    /**
     * Adapter index of the reply target, or -1 for a plain comment; commentSuccess uses it to copy
     * the quoted text and author.
     */
    private int                  mParentPosition = -1;
    /**
     * Must be set before commentSuccess runs, because that method reads the photo and name from
     * it.
     */
    private UserInfo mUserInfo;
    private int page = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_talking_detail;
    }

    @Override
    protected TalkDetailPresenter createPresenter() {
        return new TalkDetailPresenter(this);
    }

    @Override
    protected void initView() {
        intent_id = getIntent().getStringExtra(DETAIL_ID);
        // The watcher toggles the send button on every edit.
        mCommentContent.addTextChangedListener(mEditWatcher);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new TalkingDetailAdapter(this);
        mAdapter.setMore(R.layout.load_more, this);
        mAdapter.setNoMore(R.layout.no_more);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Row 0 is the post itself, so only comment rows become reply targets. The cast
                // relies on every other row being a HomeListItemComment.
                if (position != 0) {
                    HomeListItemComment comment = (HomeListItemComment) mAdapter.getAllData().get(position);
                    mParentPosition = position;
                    mContentParentId = comment.cId;
                    // The hint quotes the comment being answered; for cUserName u1 and cContent hi
                    // it reads 回复@u1: hi.
                    mCommentContent.setHint("回复@" + comment.cUserName + ": " + comment.cContent);
                }
            }
        });
        mTalkingDetailRv.setLayoutManager(new LinearLayoutManager(this));
        mTalkingDetailRv.setAdapter(mAdapter);
        // The reply target is dropped as soon as the list moves, so the next send is a plain
        // comment with parent id 0.
        mTalkingDetailRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mContentParentId = 0;
                mParentPosition = -1;
                mCommentContent.setHint("");
            }
        });
        // Initial load. The post must arrive through updateDetailData before any comment rows, so
        // that row 0 is the post.
        mPresenter.getAllData(intent_id);
    }

    @Override
    public void updateListData(List<HomeListItemComment> comments) {
        // Appends the page and stops the refresh spinner if a swipe started it.
        mAdapter.addAll(comments);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateDetailData(HomeListItem homeListItem) {
        mAdapter.add(homeListItem);
    }

    @Override
    public void commentSuccess(Integer cId) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //主动下拉输入框
        manager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        HomeListItemComment comment ;
        // -1 means a plain comment with no quoted parent; otherwise the quoted text and author are
        // copied from the row being answered. The text is read from the box here, before it is
        // cleared below.
        if (mParentPosition == -1){
             comment = new HomeListItemComment(cId,mCommentContent.getText().toString(),mUserInfo.userPhoto,System.currentTimeMillis(),mUserInfo.userName,null,null);
        }else {
             comment = new HomeListItemComment(cId,mCommentContent.getText().toString(),mUserInfo.userPhoto,System.currentTimeMillis(),mUserInfo.userName,((HomeListItemComment) mAdapter.getAllData().get(mParentPosition)).cContent,((HomeListItemComment) mAdapter.getAllData().get(mParentPosition)).cUserName);
        }
        // Inserted at index 1, directly after the post row, so the newest comment shows first; the
        // comment being replied to moves one row down with it.
        mAdapter.insert(comment,1);
        // Without this bump, a further reply would quote the row above the intended one.
        if (mParentPosition != -1) mParentPosition++;
        // Clearing fires the watcher, which disables the send button again.
        mCommentContent.setText("");
    }

    @Override
    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    @OnClick({R.id.back_button, R.id.sendButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.sendButton:
                // Sends the typed text, the post id and the current parent id. The list changes
                // only when commentSuccess reports the new id.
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

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a completely empty box disables sending; text made only of spaces still enables
            // it.
            if (s.toString().equals("")) {
                mSendButton.setEnabled(false);
                mSendButton.setBackgroundResource(R.drawable.comment_bt_disable);
            } else {
                mSendButton.setEnabled(true);
                mSendButton.setBackgroundResource(R.drawable.send_bt_bg);
            }
        }
    };

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    /**
     * tStr is the post id; HomeFragment passes a HomeListItem's tStr here.
     */
    public static Intent getIntent(Context context, String tStr) {
        Intent intent = new Intent(context, TalkDetailActivity.class);
        intent.putExtra(DETAIL_ID, tStr);
        return intent;
    }

    @Override
    public void onMoreShow() {
        // Asks for the comment page after the last one requested, then records it; onRefresh puts
        // the counter back to 1.
        mPresenter.getTalkingUsedList(intent_id,page + 1);
        page++;
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        // Clearing also removes the post row, so the reload has to deliver the post again before
        // its comments.
        mAdapter.clear();
        mPresenter.getContentAndComments(intent_id);
        page = 1;
    }


}
