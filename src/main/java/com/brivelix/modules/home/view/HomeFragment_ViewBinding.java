/*
 * Looks up three required views in the fragment's root view and stores them in its fields. None of
 * them gets a click handler, so unbind only nulls the fields. A missing view or a wrong type
 * throws at bind time with a message naming the field.
 */
package com.brivelix.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivelix.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * View binding for HomeFragment: title, list and refresh layout.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.mCommunityTitle = Utils.findRequiredViewAsType(source, R.id.community_title, "field 'mCommunityTitle'", TextView.class);
    target.mHomeRV = Utils.findRequiredViewAsType(source, R.id.homeRV, "field 'mHomeRV'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommunityTitle = null;
    target.mHomeRV = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
