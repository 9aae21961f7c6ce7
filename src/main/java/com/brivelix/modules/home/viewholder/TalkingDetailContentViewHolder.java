/*
 * Binds one post item to the header row of a talking-detail list and handles its like button.
 * setData copies the item's key, its like count and the item itself into fields, then fills in the
 * author, time, tagged text, counters, optional prices and a vertical stack of images. A like tap
 * sends the stored key. A matching reply updates the captured item and, if the holder still shows
 * that item, the icon, count and colour too. setData must run before any tap, because the tap
 * reads the fields it sets.
 */
package com.brivelix.modules.home.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.brivelix.component.ImageBrowserActivity;
import com.brivelix.modules.home.bean.HomeListItem;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Subscriber;

public class TalkingDetailContentViewHolder extends BaseViewHolder<HomeListItem> {

  @BindView(R.id.user_avatar)
  ImageView mUserAvatar;
  @BindView(R.id.user_name)
  TextView  mUserName;
  @BindView(R.id.community_name)
  TextView  mCommunityName;
  @BindView(R.id.comment_time)
  TextView  mCommentTime;
  @BindView(R.id.beforePrice)
  TextView  mBeforePrice;
  @BindView(R.id.nowPrice)
  TextView  mNowPrice;
  @BindView(R.id.comment_content)
  TextView  mCommentContent;
  @BindView(R.id.pictureContainer)
  LinearLayout mPictureContainer;
  @BindView(R.id.comment_num)
  TextView mCommentNum;
  @BindView(R.id.share_layout)
  RelativeLayout mShareLayout;
  @BindView(R.id.comment_layout)
  RelativeLayout mCommentLayout;
  @BindView(R.id.dianzan_icon)
  ImageView mDianzanIcon;
  @BindView(R.id.dianzan_num)
  TextView mDianzanNum;
  @BindView(R.id.dianzan_layout)
  RelativeLayout mDianzanLayout;
  @BindView(R.id.share_num)
  TextView mShareNum;

  /**
   * Topic key sent with the like request, copied at bind time.
   */
  private String tStr;
  /**
   * Local like count. Each confirmed like or unlike changes it by one, so the label updates
   * without rebinding; the tapped item gets the new count and state too, for the next bind.
   */
  private int zanNum;
  /**
   * Item shown by the current bind; it is compared with the item captured at tap time to tell
   * whether the holder has since been rebound.
   */
  private HomeListItem item;

  /**
   * Inflates the row layout and lets ButterKnife fill the annotated view fields and wire the click
   * handler.
   */
  public TalkingDetailContentViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_talking_detail_content);
    ButterKnife.bind(this,itemView);
  }

  @Override
  public void setData(final HomeListItem data) {
    super.setData(data);
    tStr = data.tStr;
    zanNum = data.tLikeTimes;
    item = data;
    // Cleared first because the holder is reused; only rows with tRootTag 2 refill them.
    mBeforePrice.setText("");
    mNowPrice.setText("");
    // Only items with tRootTag 2 show a struck-through original price and a sold price; other rows
    // keep the empty text set above.
    if(data.tRootTag == 2){
      // setFlags replaces the whole flag set, so anti-aliasing is named again beside the
      // strike-through.
      mBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      mBeforePrice.setText(String.format("原价￥ %s",TextUtil.safeText(data.tOriginPrice)));
      mNowPrice.setText(String.format("￥ %s",TextUtil.safeText(data.tSoldPrice)));
    }

    // Icon and count colour follow the server's like state: 1 shows as liked, and any other value
    // shows as not liked.
    if(data.tLikeState == 1){
      mDianzanIcon.setImageResource(R.mipmap.zan_cliked);
      mDianzanNum.setTextColor(ContextCompat.getColor(getContext(),R.color.tips_green));
    }else{
      mDianzanIcon.setImageResource(R.mipmap.zan_unclick);
      mDianzanNum.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
    }

    mUserName.setText(data.tUserName);
    mCommunityName.setText(data.tCommunityName);
    mCommentTime.setText(TimeUtil.formatTime(data.tPubTime));
    // The coloured span covers the tag and both hash marks. For tagName "abc" the text starts
    // "#abc#", strLength is 5 and characters 0 to 4 are tinted, which leaves the content in the
    // default colour.
    int strLength = data.tagName.length() + 2;
    SpannableString span = new SpannableString("#" + data.tagName + "#" + data.tContent);
    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.tagColor)),0,strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mCommentContent.setText(span);
    mCommentNum.setText(TextUtil.safeText(data.tCommentTimes));
    mDianzanNum.setText(TextUtil.safeText(data.tLikeTimes));
    mShareNum.setText(TextUtil.safeText(data.tShareTime));
    // Images from the item this reused holder showed before are removed first, so the stack holds
    // only this item's pictures.
    mPictureContainer.removeAllViews();
    for(int i = 0;i < data.tPic.size();i++){
      // Copied into a final local so each click listener keeps its own index rather than the loop
      // variable.
      final int position = i;
      ImageView iv  = new ImageView(getContext());
      iv.setScaleType(ImageView.ScaleType.CENTER);
      iv.setAdjustViewBounds(true);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.setMargins(0, 0, 0, 10);
      iv.setLayoutParams(lp);
      // A thumbnail at one tenth of the size shows first and is replaced once the full bitmap has
      // loaded.
      Glide.with(getContext()).load(data.tPic.get(i)).asBitmap().thumbnail(0.1f).into(iv);
      mPictureContainer.addView(iv);
      iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The browser gets the whole picture list and the tapped index, so it can open on that
          // image.
          getContext().startActivity(ImageBrowserActivity.getInstance(getContext(), data.tPic, position));
        }
      });

    }
    // The avatar is cropped to a circle; a failed load shows the default avatar image.
    Glide.with(getContext()).load(data.tUserPhoto).error(R.mipmap.avatar).bitmapTransform(new CropCircleTransformation(getContext())).into(mUserAvatar);
  }

  /**
   * Both layouts share this handler through the generated binding, which passes in the clicked
   * view; its id picks the action.
   */
  @OnClick({R.id.share_layout,R.id.dianzan_layout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.share_layout:

        break;

      case R.id.dianzan_layout:
        // The reply message decides the outcome: the like text increments and the unlike text
        // decrements. Any other message or an error leaves the view as it is. The tapped item
        // keeps the answer for its next bind; a holder bound to another item meanwhile is left.
        final HomeListItem liked = item;
        RetrofitInstance.getApiInterface().addTopicLike(tStr).compose(RxUtils.<BaseResult<String>>defaultSchedulers()).subscribe(new Subscriber<BaseResult<String>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(BaseResult<String> stringBaseResult) {
            // Example: with zanNum 4, a like reply makes the item's count 5 and its state liked,
            // and the label shows 5 in green.
            if("点赞成功".equals(stringBaseResult.msg)){
              liked.tLikeTimes++;
              liked.tLikeState = 1;
              if (liked != item) return;
              zanNum++;
              mDianzanIcon.setImageResource(R.mipmap.zan_cliked);
              mDianzanNum.setText(TextUtil.safeText(zanNum));
              mDianzanNum.setTextColor(ContextCompat.getColor(getContext(),R.color.tips_green));
              // The icon grows to 1.5 times its size and back, on both axes at once, over 500 ms.
              ObjectAnimator animatorY = ObjectAnimator.ofFloat(mDianzanIcon,"scaleY", 1f, 1.5f, 1f);
              ObjectAnimator animatorX = ObjectAnimator.ofFloat(mDianzanIcon,"scaleX", 1f, 1.5f, 1f);
              AnimatorSet animatorSet = new AnimatorSet();
              animatorSet.play(animatorX).with(animatorY);
              animatorSet.setDuration(500);
              animatorSet.start();
            }
            // Example: with zanNum 5, an unlike reply brings the count to 4 and returns the icon
            // and colour to the not-liked look.
            if("取消赞成功".equals(stringBaseResult.msg)){
              liked.tLikeTimes--;
              liked.tLikeState = 0;
              if (liked != item) return;
              zanNum--;
              mDianzanIcon.setImageResource(R.mipmap.zan_unclick);
              mDianzanNum.setText(TextUtil.safeText(zanNum));
              mDianzanNum.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
            }
          }
        });
        break;

      default:
        break;
    }
  }
}
