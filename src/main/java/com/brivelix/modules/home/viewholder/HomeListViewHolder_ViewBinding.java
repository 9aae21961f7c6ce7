/*
 * Connects a HomeListViewHolder to its row views: the constructor, reached through
 * ButterKnife.bind, looks up all seventeen views by id into the holder's fields and gives the
 * share and like layouts a click listener that forwards to the holder's onClick. It keeps those
 * two layouts in its own fields so that unbind can remove their listeners; unbind then clears
 * every view field, both listeners and the target.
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

public class HomeListViewHolder_ViewBinding<T extends HomeListViewHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The share layout, kept so unbind can take its click listener off.
   */
  private View view2131624190;

  /**
   * The like layout, kept for the same reason.
   */
  private View view2131624196;

  @UiThread
  public HomeListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has another type.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'mCommunityName'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mBeforePrice = Utils.findRequiredViewAsType(source, R.id.beforePrice, "field 'mBeforePrice'", TextView.class);
    target.mNowPrice = Utils.findRequiredViewAsType(source, R.id.nowPrice, "field 'mNowPrice'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mPictureContainer = Utils.findRequiredViewAsType(source, R.id.pictureContainer, "field 'mPictureContainer'", LinearLayout.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'mCommentNum'", TextView.class);
    // Views with a click handler are found first as plain views and then cast, so the same view
    // can be stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = Utils.castView(view, R.id.share_layout, "field 'mShareLayout'", RelativeLayout.class);
    view2131624190 = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'mShareNum'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", RelativeLayout.class);
    target.mDianzanNum = Utils.findRequiredViewAsType(source, R.id.dianzan_num, "field 'mDianzanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dianzan_layout, "field 'mDianzanLayout' and method 'onClick'");
    target.mDianzanLayout = Utils.castView(view, R.id.dianzan_layout, "field 'mDianzanLayout'", RelativeLayout.class);
    view2131624196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentedContainer = Utils.findRequiredViewAsType(source, R.id.commented_container, "field 'mCommentedContainer'", LinearLayout.class);
    target.mListRootContainer = Utils.findRequiredViewAsType(source, R.id.list_root_container, "field 'mListRootContainer'", RelativeLayout.class);
    target.mDianzanIcon = Utils.findRequiredViewAsType(source, R.id.dianzan_icon, "field 'mDianzanIcon'", ImageView.class);
  }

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
    target.mShareNum = null;
    target.mCommentLayout = null;
    target.mDianzanNum = null;
    target.mDianzanLayout = null;
    target.mCommentedContainer = null;
    target.mListRootContainer = null;
    target.mDianzanIcon = null;

    // Removing the listeners stops later clicks on these views from calling into the holder after
    // unbind.
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624196.setOnClickListener(null);
    view2131624196 = null;

    this.target = null;
  }
}
