/*
 * Generated ButterKnife binding for the comment holder. The constructor looks up each annotated
 * view by id, casts it to the field's type and stores it in the holder. It gives the like icon a
 * debouncing click listener that calls the holder's no-argument onClick. unbind nulls the fields
 * and detaches that listener, and a second call throws.
 */
package com.brivelix.modules.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

public class TalkingDetailListViewHolder_ViewBinding<T extends TalkingDetailListViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the like icon's listener.
   */
  private View likeIconView;

  @UiThread
  public TalkingDetailListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'mCommunityName'", TextView.class);
    target.mCommunityTime = Utils.findRequiredViewAsType(source, R.id.community_time, "field 'mCommunityTime'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'mLikeNum'", TextView.class);
    // Found first as a plain view so the same reference can be cast into mLikeIcon and also
    // receive the listener.
    View view = Utils.findRequiredView(source, R.id.like_icon, "field 'mLikeIcon' and method 'onClick'");
    target.mLikeIcon = Utils.castView(view, R.id.like_icon, "field 'mLikeIcon'", ImageView.class);
    likeIconView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, so they do not
    // each send a like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentedContent = Utils.findRequiredViewAsType(source, R.id.commented_content, "field 'mCommentedContent'", TextView.class);
    target.mCommentedContainer = Utils.findRequiredViewAsType(source, R.id.commented_container, "field 'mCommentedContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mCommunityName = null;
    target.mCommunityTime = null;
    target.mLikeNum = null;
    target.mLikeIcon = null;
    target.mCommentContent = null;
    target.mCommentedContent = null;
    target.mCommentedContainer = null;

    // The listener is detached so the icon no longer calls into the holder after unbind.
    likeIconView.setOnClickListener(null);
    likeIconView = null;

    this.target = null;
  }
}
