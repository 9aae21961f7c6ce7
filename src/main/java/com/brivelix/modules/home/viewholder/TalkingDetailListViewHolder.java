/*
 * Binds one comment row of the talking-detail list and handles its like icon. setData stores the
 * comment id, its like count and the comment itself. It then fills in the author, a fixed
 * community label, the time, the like state and the text, which becomes a reply with a quoted
 * original when the comment answers another. Tapping the icon sends the stored id, and the reply
 * updates the captured comment and, if the row still shows it, the icon, colour and count. setData
 * must run before a tap, because the tap reads the fields it sets.
 */
package com.brivelix.modules.home.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brivelix.modules.home.bean.HomeListItemComment;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Subscriber;

public class TalkingDetailListViewHolder extends BaseViewHolder<HomeListItemComment> {

  @BindView(R.id.user_avatar)
  ImageView mUserAvatar;
  @BindView(R.id.user_name)
  TextView mUserName;
  @BindView(R.id.community_name)
  TextView mCommunityName;
  @BindView(R.id.community_time)
  TextView mCommunityTime;
  @BindView(R.id.like_num)
  TextView mLikeNum;
  @BindView(R.id.like_icon)
  ImageView mLikeIcon;
  @BindView(R.id.comment_content)
  TextView mCommentContent;
  @BindView(R.id.commented_content)
  TextView mCommentedContent;
  @BindView(R.id.commented_container)
  LinearLayout mCommentedContainer;

  /**
   * Comment id sent with the like request, copied at bind time.
   */
  private int cId;
  /**
   * Local like count. It changes by one per server reply, so the label updates without rebinding;
   * the bound comment gets the new count and state too, for the next bind.
   */
  private int likeNum;
  /**
   * Comment shown by the current bind; it is compared with the one captured at tap time to tell
   * whether the row has been rebound.
   */
  private HomeListItemComment comment;

  public TalkingDetailListViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_talking_detail_comment);
    ButterKnife.bind(this,itemView);
  }

  @Override
  public void setData(HomeListItemComment data) {
    super.setData(data);
    cId = data.cId;
    likeNum = data.cLikeTimes;
    comment = data;
    mUserName.setText(data.cUserName);
    // A fixed label, not taken from the comment data.
    mCommunityName.setText("默认小区");
    mCommunityTime.setText(TimeUtil.formatTime(data.commentTime));
    mLikeNum.setText(TextUtil.safeText(data.cLikeTimes));
    // A like state of 1 shows the liked icon and a green count; any other value shows the
    // not-liked look, so a reused row never keeps the previous comment's state.
    if(data.cLikeState == 1) {
      mLikeIcon.setImageResource(R.mipmap.zan_cliked);
      mLikeNum.setTextColor(ContextCompat.getColor(getContext(),R.color.tips_green));
    }else{
      mLikeIcon.setImageResource(R.mipmap.zan_unclick);
      mLikeNum.setTextColor(ContextCompat.getColor(getContext(),R.color.black));

    }

    // A non-null cContented marks a reply. The content then gets a prefix naming the answered
    // user, and the quoted original is shown below it. Otherwise the quote container is hidden and
    // the plain text is shown.
    if(data.cContented != null) {
      mCommentedContainer.setVisibility(View.VISIBLE);
      SpannableString span = new SpannableString("回复" + "@" + data.cUseredName + ": " + data.cContent);
      // The two-character prefix is skipped, so the tint runs from the @ through the name. For
      // cUseredName "Li" the span is 2 to 5, which covers "@Li" but not the colon.
      span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.textBlue)),2, 3 + data.cUseredName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mCommentContent.setText(span);
      SpannableString quoteSpan = new SpannableString("@" + data.cUseredName+ ": " + data.cContented);
      // Same tint without the prefix: for "Li" the span is 0 to 3, again covering "@Li".
      quoteSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.textBlue)),0, 1 + data.cUseredName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mCommentedContent.setText(quoteSpan);
    }else {
      mCommentedContainer.setVisibility(View.GONE);
      mCommentContent.setText(data.cContent);
    }
    // The avatar is cropped to a circle; a failed load shows the default avatar image.
    Glide.with(getContext()).load(data.cUserPhoto).error(R.mipmap.avatar).bitmapTransform(new CropCircleTransformation(getContext())).into(mUserAvatar);
  }

  /**
   * Wired through the generated binding; it reads cId and comment from the last setData.
   */
  @OnClick(R.id.like_icon)
  public void onClick() {
    // Captured before the request so the reply updates the comment that was tapped, even if the
    // row is rebound meanwhile.
    final HomeListItemComment liked = comment;
    RetrofitInstance.getApiInterface().addCommentLike(cId).compose(RxUtils.<BaseResult<String>>defaultSchedulers()).subscribe(new Subscriber<BaseResult<String>>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onNext(BaseResult<String> stringBaseResult) {
        // Only the like text counts as liked; any other message decrements the count. An error
        // changes nothing. The tapped comment keeps the answer for its next bind; a row bound to
        // another comment meanwhile is left as it is.
        if("点赞成功".equals(stringBaseResult.msg)){
          liked.cLikeTimes++;
          liked.cLikeState = 1;
          if (liked != comment) return;
          // Example: likeNum 7 becomes 8, the icon turns to the liked image and the label shows 8
          // in green.
          likeNum++;
          mLikeIcon.setImageResource(R.mipmap.zan_cliked);
          mLikeNum.setTextColor(ContextCompat.getColor(getContext(),R.color.tips_green));
          mLikeNum.setText(TextUtil.safeText(likeNum));
          // The icon grows to 1.5 times its size and back, on both axes at once, over 500 ms.
          ObjectAnimator animatorY = ObjectAnimator.ofFloat(mLikeIcon,"scaleY", 1f, 1.5f, 1f);
          ObjectAnimator animatorX = ObjectAnimator.ofFloat(mLikeIcon,"scaleX", 1f, 1.5f, 1f);
          AnimatorSet animatorSet = new AnimatorSet();
          animatorSet.play(animatorX).with(animatorY);
          animatorSet.setDuration(500);
          animatorSet.start();
        }else{
          liked.cLikeTimes--;
          liked.cLikeState = 0;
          if (liked != comment) return;
          // Example: likeNum 8 drops to 7, and the icon and colour return to the not-liked look.
          likeNum--;
          mLikeIcon.setImageResource(R.mipmap.zan_unclick);
          mLikeNum.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
          mLikeNum.setText(TextUtil.safeText(likeNum));
        }
      }
    });
  }
}
