/*
 * Binds UsedListActivity's list, refresh layout and back button at construction. The back button's
 * debounced click calls the target's no-argument onClick. unbind nulls those fields, detaches the
 * listener and clears the target, and it refuses a second call.
 */
package com.brivelix.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * View binding for UsedListActivity; the back button calls onClick().
 */
public class UsedListActivity_ViewBinding<T extends UsedListActivity> implements Unbinder {
  protected T target;

  private View view2131624066;

  @UiThread
  public UsedListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The list field is named mTalkingRv and bound from R.id.talking_rv, the same names that
    // TalkListActivity's binding uses.
    target.mTalkingRv = Utils.findRequiredViewAsType(source, R.id.talking_rv, "field 'mTalkingRv'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
    // The stored view lets unbind clear its listener after the target's mBackButton has been
    // nulled.
    view2131624066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTalkingRv = null;
    target.mRefreshLayout = null;
    target.mBackButton = null;

    view2131624066.setOnClickListener(null);
    view2131624066 = null;

    this.target = null;
  }
}
