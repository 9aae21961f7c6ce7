/*
 * Built with the fragment and its root view, it finds the required wxIntent button, stores it in
 * the fragment and routes its clicks to onClick(); unbind undoes this. A missing or wrongly typed
 * view throws at bind time, with a message naming the field.
 */
package com.brivelix.modules.find.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

/**
 * View binding for FindFragment; the button calls onClick().
 */
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View wxIntentView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wxIntent, "field 'mWxIntent' and method 'onClick'");
    target.mWxIntent = Utils.castView(view, R.id.wxIntent, "field 'mWxIntent'", Button.class);
    wxIntentView = view;
    // DebouncingOnClickListener ignores clicks that come before the previous click's posted reset
    // has run, so a quick double tap calls onClick once.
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWxIntent = null;

    // Removing the listener stops the button from holding the fragment through its closure.
    wxIntentView.setOnClickListener(null);
    wxIntentView = null;

    this.target = null;
  }
}
