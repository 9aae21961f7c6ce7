/*
 * ButterKnife.bind creates this generated binding for the content holder. The constructor looks up
 * each annotated view in the row by id, casts it to the field's type and stores it in the holder.
 * It also attaches debouncing click listeners to the share and like layouts, and these forward the
 * clicked view to the holder's onClick. unbind reverses this by nulling the fields and detaching
 * both listeners; it can run once, and a second call throws.
 */
package com.brivelix.modules.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

public class TalkingDetailContentViewHolder_ViewBinding<T extends TalkingDetailContentViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View shareLayoutView;
  private View dianzanLayoutView;

  @UiThread
  public TalkingDetailContentViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so the layout and the annotated fields must stay in step.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'mCommunityName'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mBeforePrice = Utils.findRequiredViewAsType(source, R.id.beforePrice, "field 'mBeforePrice'", TextView.class);
    target.mNowPrice = Utils.findRequiredViewAsType(source, R.id.nowPrice, "field 'mNowPrice'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mPictureContainer = Utils.findRequiredViewAsType(source, R.id.pictureContainer, "field 'mPictureContainer'", LinearLayout.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'mCommentNum'", TextView.class);
    // Looked up and cast in two steps because the same view both fills mShareLayout and receives
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = Utils.castView(view, R.id.share_layout, "field 'mShareLayout'", RelativeLayout.class);
    shareLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so rapid taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view along so the holder's switch can tell a share tap from a like tap.
        target.onClick(p0);
      }
    });
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", RelativeLayout.class);
    target.mDianzanIcon = Utils.findRequiredViewAsType(source, R.id.dianzan_icon, "field 'mDianzanIcon'", ImageView.class);
    target.mDianzanNum = Utils.findRequiredViewAsType(source, R.id.dianzan_num, "field 'mDianzanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dianzan_layout, "field 'mDianzanLayout' and method 'onClick'");
    target.mDianzanLayout = Utils.castView(view, R.id.dianzan_layout, "field 'mDianzanLayout'", RelativeLayout.class);
    dianzanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'mShareNum'", TextView.class);
  }

  /**
   * Callable at most once: it checks the target first, so a second call fails instead of touching
   * null listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mCommunityName = null;
    target.mCommentTime = null;
    target.mBeforePrice = null;
    target.mNowPrice = null;
    target.mCommentContent = null;
    target.mPictureContainer = null;
    target.mCommentNum = null;
    target.mShareLayout = null;
    target.mCommentLayout = null;
    target.mDianzanIcon = null;
    target.mDianzanNum = null;
    target.mDianzanLayout = null;
    target.mShareNum = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the holder.
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    dianzanLayoutView.setOnClickListener(null);
    dianzanLayoutView = null;

    this.target = null;
  }
}
