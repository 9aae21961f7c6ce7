/*
 * Finds four required views in the dialog's root view, stores them in the dialog's fields and
 * sends each one's clicks to the same onClick(View). The clicked view is passed along, so that
 * method can tell which one was tapped. Each view is also kept in a private field so unbind can
 * detach its listener. Any missing or wrongly typed view throws at bind time.
 */
package com.brivelix.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

/**
 * View binding for PublishDialog; all four views call onClick(View).
 */
public class PublishDialog_ViewBinding<T extends PublishDialog> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, so unbind can remove each listener.
   */
  private View talkingButtonView;

  private View usedButtonView;

  private View dialogRootView;

  private View publishIconView;

  @UiThread
  public PublishDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.talking_button, "field 'mTalkingButton' and method 'onClick'");
    target.mTalkingButton = Utils.castView(view, R.id.talking_button, "field 'mTalkingButton'", ImageView.class);
    talkingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, p0, so the shared onClick can tell it apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_button, "field 'mUsedButton' and method 'onClick'");
    target.mUsedButton = Utils.castView(view, R.id.used_button, "field 'mUsedButton'", ImageView.class);
    usedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dialog's root is wired as well, so a tap on its root area reaches onClick too.
    view = Utils.findRequiredView(source, R.id.dialog_root, "field 'mDialogRoot' and method 'onClick'");
    target.mDialogRoot = Utils.castView(view, R.id.dialog_root, "field 'mDialogRoot'", RelativeLayout.class);
    dialogRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_icon, "field 'mPublishIcon' and method 'onClick'");
    target.mPublishIcon = Utils.castView(view, R.id.publish_icon, "field 'mPublishIcon'", ImageView.class);
    publishIconView = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTalkingButton = null;
    target.mUsedButton = null;
    target.mDialogRoot = null;
    target.mPublishIcon = null;

    // Listeners are removed so none of the views keeps the dialog alive through its closure.
    talkingButtonView.setOnClickListener(null);
    talkingButtonView = null;
    usedButtonView.setOnClickListener(null);
    usedButtonView = null;
    dialogRootView.setOnClickListener(null);
    dialogRootView = null;
    publishIconView.setOnClickListener(null);
    publishIconView = null;

    this.target = null;
  }
}
