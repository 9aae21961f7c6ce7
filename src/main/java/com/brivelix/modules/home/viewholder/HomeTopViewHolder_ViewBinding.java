/*
 * Connects a HomeTopViewHolder to its header views: the constructor looks up the seven views by id
 * into the holder's fields and gives each of the three containers a click listener that forwards
 * to the holder's onClick. It keeps those containers so unbind can remove the listeners. unbind
 * then clears the fields, the listeners and the target, and throws if the target is already
 * cleared.
 */
package com.brivelix.modules.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

public class HomeTopViewHolder_ViewBinding<T extends HomeTopViewHolder> implements Unbinder {
  protected T target;

  /**
   * The three container views that carry click listeners, kept only so unbind can detach them.
   */
  private View view2131624171;

  private View view2131624174;

  private View view2131624176;

  @UiThread
  public HomeTopViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing from source or the view is
    // not of the requested type.
    target.mGroupBuyHot = Utils.findRequiredViewAsType(source, R.id.group_buy_hot, "field 'mGroupBuyHot'", TextView.class);
    target.mCommunityNum = Utils.findRequiredViewAsType(source, R.id.community_num, "field 'mCommunityNum'", TextView.class);
    target.mUsedNum = Utils.findRequiredViewAsType(source, R.id.used_num, "field 'mUsedNum'", TextView.class);
    target.mGroupBuyTitle = Utils.findRequiredViewAsType(source, R.id.group_buy_title, "field 'mGroupBuyTitle'", TextView.class);
    // Clickable containers are found as plain views, cast for the field, stored, and then given a
    // debouncing listener that ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.group_buy_container, "field 'mGroupBuyContainer' and method 'onClick'");
    target.mGroupBuyContainer = Utils.castView(view, R.id.group_buy_container, "field 'mGroupBuyContainer'", RelativeLayout.class);
    view2131624171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_talking_container, "field 'mCommunityTalkingContainer' and method 'onClick'");
    target.mCommunityTalkingContainer = Utils.castView(view, R.id.community_talking_container, "field 'mCommunityTalkingContainer'", RelativeLayout.class);
    view2131624174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_sell_container, "field 'mUsedSellContainer' and method 'onClick'");
    target.mUsedSellContainer = Utils.castView(view, R.id.used_sell_container, "field 'mUsedSellContainer'", RelativeLayout.class);
    view2131624176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupBuyHot = null;
    target.mCommunityNum = null;
    target.mUsedNum = null;
    target.mGroupBuyTitle = null;
    target.mGroupBuyContainer = null;
    target.mCommunityTalkingContainer = null;
    target.mUsedSellContainer = null;

    // Detaching the listeners stops later clicks from reaching the holder once it is unbound.
    view2131624171.setOnClickListener(null);
    view2131624171 = null;
    view2131624174.setOnClickListener(null);
    view2131624174 = null;
    view2131624176.setOnClickListener(null);
    view2131624176 = null;

    this.target = null;
  }
}
