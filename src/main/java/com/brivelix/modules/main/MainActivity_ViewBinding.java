/*
 * Connects MainActivity's annotated fields to the views of its layout and routes clicks on the
 * four tab containers and the publish icon to its onClick. The constructor looks each view up in
 * source by id, checks its type and stores it in the target field; for clickable views it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses all of
 * this and may run only once: it clears every target field, detaches the listeners and drops the
 * target.
 */
package com.brivelix.modules.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

/**
 * T lets the binding serve MainActivity or a subclass, with target typed to match.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last by unbind, which takes null as the sign that unbinding
   * already happened.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener after the
   * target's own fields are cleared.
   */
  private View view2131624098;

  private View view2131624101;

  private View view2131624105;

  private View view2131624108;

  private View view2131624112;

  /**
   * Every lookup is required: a missing id in source or a view of another class makes the Utils
   * call throw, and the quoted text names the field in the message.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mHomeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'mHomeIcon'", ImageView.class);
    target.mHomeTxt = Utils.findRequiredViewAsType(source, R.id.home_txt, "field 'mHomeTxt'", TextView.class);
    // For clickable views lookup and cast are split, so the same view object is both stored in the
    // target field and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.home_container, "field 'mHomeContainer' and method 'onClick'");
    target.mHomeContainer = Utils.castView(view, R.id.home_container, "field 'mHomeContainer'", LinearLayout.class);
    view2131624098 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so quick
    // repeated taps reach onClick once; onClick then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFindIcon = Utils.findRequiredViewAsType(source, R.id.find_icon, "field 'mFindIcon'", ImageView.class);
    target.mFindTxt = Utils.findRequiredViewAsType(source, R.id.find_txt, "field 'mFindTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_container, "field 'mFindContainer' and method 'onClick'");
    target.mFindContainer = Utils.castView(view, R.id.find_container, "field 'mFindContainer'", LinearLayout.class);
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMessageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'mMessageIcon'", ImageView.class);
    target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'mMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_container, "field 'mMessageContainer' and method 'onClick'");
    target.mMessageContainer = Utils.castView(view, R.id.message_container, "field 'mMessageContainer'", LinearLayout.class);
    view2131624105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.user_txt, "field 'mUserTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_container, "field 'mUserContainer' and method 'onClick'");
    target.mUserContainer = Utils.castView(view, R.id.user_container, "field 'mUserContainer'", LinearLayout.class);
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabContainer'", LinearLayout.class);
    target.mPublishTxt = Utils.findRequiredViewAsType(source, R.id.publish_txt, "field 'mPublishTxt'", TextView.class);
    // The publish image, not publish_container, gets the listener, matching the ids handled in
    // onClick.
    view = Utils.findRequiredView(source, R.id.publish_icon, "field 'mPublishIcon' and method 'onClick'");
    target.mPublishIcon = Utils.castView(view, R.id.publish_icon, "field 'mPublishIcon'", ImageView.class);
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPublishContainer = Utils.findRequiredViewAsType(source, R.id.publish_container, "field 'mPublishContainer'", FrameLayout.class);
  }

  /**
   * CallSuper requires any override to call this method.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields leaves the activity holding none of the layout's views.
    target.mFragmentContainer = null;
    target.mHomeIcon = null;
    target.mHomeTxt = null;
    target.mHomeContainer = null;
    target.mFindIcon = null;
    target.mFindTxt = null;
    target.mFindContainer = null;
    target.mMessageIcon = null;
    target.mMessageTxt = null;
    target.mMessageContainer = null;
    target.mUserIcon = null;
    target.mUserTxt = null;
    target.mUserContainer = null;
    target.mTabContainer = null;
    target.mPublishTxt = null;
    target.mPublishIcon = null;
    target.mPublishContainer = null;

    // Removing the listeners ends the views' references, through them, to the activity.
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624112.setOnClickListener(null);
    view2131624112 = null;

    this.target = null;
  }
}
