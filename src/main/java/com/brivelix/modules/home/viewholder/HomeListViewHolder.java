/*
 * Fills one row of the home list with a post: author avatar, name, community and time, a colored
 * tag before the text, up to three pictures, up to five inline replies, share, comment and like
 * counts, and prices when the post has root tag 2. setData keeps the bound item, its tStr and its
 * like count in fields. The like click reads these fields to send a like request and, when the
 * answer comes, to update the item and, if the holder still shows it, the icon, count and color.
 * Because holders are reused, setData clears the prices and the picture and reply containers
 * before adding new content.
 */
package com.brivelix.modules.home.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivelix.R;
import com.brivelix.base.BaseResult;
import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.common.utils.TextUtil;
import com.brivelix.common.utils.TimeUtil;
import com.brivelix.common.utils.WindowsUtil;
import com.brivelix.modules.home.bean.HomeListItem;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Subscriber;

public class HomeListViewHolder extends BaseViewHolder<HomeListItem> {
    /**
     * View fields are filled from the item_home_comment_list layout by the bind call in the
     * constructor; the share and like layouts also get a listener that calls onClick.
     */
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.community_name)
    TextView mCommunityName;
    @BindView(R.id.comment_time)
    TextView mCommentTime;
    @BindView(R.id.beforePrice)
    TextView mBeforePrice;
    @BindView(R.id.nowPrice)
    TextView mNowPrice;
    @BindView(R.id.comment_content)
    TextView mCommentContent;
    @BindView(R.id.pictureContainer)
    LinearLayout mPictureContainer;
    @BindView(R.id.comment_num)
    TextView mCommentNum;
    @BindView(R.id.share_layout)
    RelativeLayout mShareLayout;
    @BindView(R.id.share_num)
    TextView mShareNum;
    @BindView(R.id.comment_layout)
    RelativeLayout mCommentLayout;
    @BindView(R.id.dianzan_num)
    TextView mDianzanNum;
    @BindView(R.id.dianzan_layout)
    RelativeLayout mDianzanLayout;
    @BindView(R.id.commented_container)
    LinearLayout mCommentedContainer;
    @BindView(R.id.list_root_container)
    RelativeLayout mListRootContainer;
    @BindView(R.id.dianzan_icon)
    ImageView mDianzanIcon;

    /**
     * The bound item and copies from it for a like click. zanNum changes locally and is reset by
     * the next setData; the tapped item gets the new count and state too.
     */
    private String tStr;
    private int zanNum;
    private HomeListItem item;

    public HomeListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_comment_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        super.setData(data);
        // Prices are cleared first, so a reused holder that last showed a priced post shows no
        // prices for a post with another root tag.
        mBeforePrice.setText("");
        mNowPrice.setText("");
        tStr = data.tStr;
        zanNum = data.tLikeTimes;
        item = data;

        if (data.tRootTag == 2) {
            // setFlags replaces every flag the paint had, so anti-aliasing is set again alongside
            // strike-through.
            mBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mBeforePrice.setText(String.format("原价 ￥ %s", TextUtil.safeText(data.tOriginPrice)));
            mNowPrice.setText(String.format("￥ %s", TextUtil.safeText(data.tSoldPrice)));
        }
        // A like state of 1 shows the clicked icon and a green count, and any other value shows
        // the unclicked icon with a black count, so both branches overwrite whatever a previous
        // bind set.
        if (data.tLikeState == 1) {
            mDianzanIcon.setImageResource(R.mipmap.zan_cliked);
            mDianzanNum.setTextColor(ContextCompat.getColor(getContext(), R.color.tips_green));
        } else {
            mDianzanIcon.setImageResource(R.mipmap.zan_unclick);
            mDianzanNum.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        mUserName.setText(data.tUserName);
        mCommunityName.setText(data.tCommunityName == null ? "默认小区" : data.tCommunityName);
        mCommentTime.setText(TimeUtil.formatTime(data.tPubTime));
        // The colored span covers the tag and both '#' signs, hence the +2: for tagName "abc" the
        // text starts "#abc#", characters 0 to 5 take the tag color, and the content after them
        // keeps the default color.
        int strLength = data.tagName.length() + 2;
        Spannable spannable = new SpannableString("#" + data.tagName + "#" + data.tContent);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tagColor)), 0, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCommentContent.setText(spannable);
        mShareNum.setText(TextUtil.safeText(data.tShareTime));
        mCommentNum.setText(TextUtil.safeText(data.tCommentTimes));
        mDianzanNum.setText(TextUtil.safeText(data.tLikeTimes));
        Glide.with(getContext())
                .load(data.tUserPhoto)
                .error(R.mipmap.avatar)
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(mUserAvatar);
        // Old picture views are removed first; otherwise a reused holder would keep adding images
        // on every bind.
        mPictureContainer.removeAllViews();
        // At most three pictures are shown. Each is square with side (screen width - 16) / 3, so a
        // 1080-pixel screen gives (1080 - 16) / 3 = 354, with 2-pixel margins left and right. The
        // cast requires the holder's context to be an Activity.
        for (int i = 0; i < Math.min(data.tPic.size(), 3); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = (WindowsUtil.getInstance().getScreenWidth((Activity) getContext())-16) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(2, 0, 2, 0);
            imageView.setLayoutParams(params);
            mPictureContainer.addView(imageView);
            Glide.with(getContext())
                    .load(data.tPic.get(i))
                    .thumbnail(0.1f)
                    .into(imageView);
        }
        mCommentedContainer.removeAllViews();
        // Up to five replies are inflated into the container. Inflating with attachToRoot false
        // gives each row layout params from the container without adding it, and addView below
        // adds it once.
        for (int i = 0; i < Math.min(data.commentList.size(), 5); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_inner_comment, mCommentedContainer, false);
            ImageView image = (ImageView) view.findViewById(R.id.comment_user_avatar);
            TextView userName = (TextView) view.findViewById(R.id.comment_user_name);
            TextView content = (TextView) view.findViewById(R.id.comment_content);
            content.setText(data.commentList.get(i).cContent);
            int answerLength;
            int totalLength;
            SpannableString nameSpan;
            // With a replied-to name, the label reads name, "回复", replied-to name and a colon, and
            // both names are blue. For cUserName "Ann" and cUseredName "Bo" the text is
            // "Ann回复Bo:", answerLength is 3 + 2 = 5, and the spans cover 0 to 3 and 5 to 7.
            if (data.commentList.get(i).cUseredName != null) {
                answerLength = data.commentList.get(i).cUserName.length() + 2;
                totalLength = answerLength + data.commentList.get(i).cUseredName.length();
                nameSpan = new SpannableString(data.commentList.get(i).cUserName + "回复" + data.commentList.get(i).cUseredName + ":");
                nameSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.textBlue)), 0, data.commentList.get(i).cUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.textBlue)), answerLength, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                // Without a replied-to name, only the author's name before the colon is blue.
                nameSpan = new SpannableString(data.commentList.get(i).cUserName + ":");
                nameSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.textBlue)), 0, data.commentList.get(i).cUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            userName.setText(nameSpan);
            Glide.with(getContext())
                    .load(data.commentList.get(i).cUserPhoto)
                    .error(R.mipmap.avatar)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(image);
            mCommentedContainer.addView(view);
        }

        // The tip counts from tCommentTimes, not from the list size: with tCommentTimes 8 it says
        // 8 - 5 = 3 comments remain.
        if (data.tCommentTimes > 5) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.more_comment, mCommentedContainer, false);
            TextView tipsTV = (TextView) view.findViewById(R.id.comment_tips);
            tipsTV.setText("点击查看剩余的" + (data.tCommentTimes - 5) + "条评论 >");
            mCommentedContainer.addView(view);
        }

    }


    /**
     * A like click sends the bound item's tStr to addTopicLike and handles the answer in onNext.
     */
    @OnClick({R.id.share_layout, R.id.dianzan_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dianzan_layout:
                // The item is captured at click time, so the answer updates the post that was
                // tapped even if the holder is bound to another post before the answer arrives.
                final HomeListItem liked = item;
                // The request carries the tStr copied in setData, which belongs to the same item
                // captured above because both are set together there.
                RetrofitInstance.getApiInterface()
                        .addTopicLike(tStr)
                        .compose(RxUtils.<BaseResult<String>>defaultSchedulers())
                        .subscribe(new Subscriber<BaseResult<String>>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {

                            }
                            @Override
                            public void onNext(BaseResult<String> stringBaseResult) {
                                // Only these exact messages change the UI. Any other message, and
                                // any error, leaves the icon and count as they were. The tapped
                                // item keeps the answer for its next bind; a holder bound to
                                // another item meanwhile is left as it is.
                                if ("点赞成功".equals(stringBaseResult.msg)) {
                                    liked.tLikeTimes++;
                                    liked.tLikeState = 1;
                                    // The comparison is by reference, so only a holder still
                                    // showing the same item object updates its views; returning
                                    // here also skips the unlike check below.
                                    if (liked != item) return;
                                    // zanNum started from tLikeTimes at bind time, so for 4 likes
                                    // the count shown becomes 5.
                                    zanNum++;
                                    mDianzanIcon.setImageResource(R.mipmap.zan_cliked);
                                    mDianzanNum.setText(TextUtil.safeText(zanNum));
                                    mDianzanNum.setTextColor(ContextCompat.getColor(getContext(), R.color.tips_green));
                                    // The icon grows to 1.5 times its size and back on both axes
                                    // at once over 500 ms.
                                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(mDianzanIcon, "scaleY", 1.0f, 1.5f, 1.0f);
                                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(mDianzanIcon, "scaleX", 1.0f, 1.5f, 1.0f);
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    //两个动画同时开始
                                    animatorSet.play(animatorX).with(animatorY);
                                    animatorSet.setDuration(500);
                                    animatorSet.start();
                                }
                                if ("取消赞成功".equals(stringBaseResult.msg)) {
                                    liked.tLikeTimes--;
                                    liked.tLikeState = 0;
                                    if (liked != item) return;
                                    // Unliking mirrors the like branch: the count goes down by
                                    // one, with the unclicked icon, a black count and no
                                    // animation.
                                    zanNum--;
                                    mDianzanIcon.setImageResource(R.mipmap.zan_unclick);
                                    mDianzanNum.setText(TextUtil.safeText(zanNum));
                                    mDianzanNum.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                                }
                            }
                        });
                break;
        }
    }
}
