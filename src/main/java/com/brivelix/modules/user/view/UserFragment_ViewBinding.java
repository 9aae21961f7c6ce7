/*
 * Binds UserFragment's views. The constructor looks up each id in the source view and writes it
 * straight into the fragment's package-private fields, which works because this class shares the
 * fragment's package, and it wires choose_community to onClick. unbind reverses this and may run
 * only once.
 */
package com.brivelix.modules.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View chooseCommunityView;

  @UiThread
  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUserPic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'mUserPic'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", TextView.class);
    target.mUserCommunity = Utils.findRequiredViewAsType(source, R.id.user_community, "field 'mUserCommunity'", TextView.class);
    target.mUserRegisterTime = Utils.findRequiredViewAsType(source, R.id.user_register_time, "field 'mUserRegisterTime'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.choose_community, "field 'mChooseCommunity' and method 'onClick'");
    target.mChooseCommunity = Utils.castView(view, R.id.choose_community, "field 'mChooseCommunity'", RelativeLayout.class);
    chooseCommunityView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling the fragment's onClick.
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
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserPic = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserCommunity = null;
    target.mUserRegisterTime = null;
    target.mChooseCommunity = null;

    // Removing the listener also drops its captured reference to the fragment.
    chooseCommunityView.setOnClickListener(null);
    chooseCommunityView = null;

    this.target = null;
  }
}
