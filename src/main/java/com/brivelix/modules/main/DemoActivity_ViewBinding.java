/*
 * Binds DemoActivity's single clickable image. The constructor stores it in mDemoLogin and routes
 * its debounced click to the target's onClick; unbind reverses both and throws if it runs again.
 */
package com.brivelix.modules.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

/**
 * View binding for DemoActivity: the login image and its click handler.
 */
public class DemoActivity_ViewBinding<T extends DemoActivity> implements Unbinder {
  protected T target;

  private View demoLoginView;

  @UiThread
  public DemoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.demo_login, "field 'mDemoLogin' and method 'onClick'");
    target.mDemoLogin = Utils.castView(view, R.id.demo_login, "field 'mDemoLogin'", ImageView.class);
    demoLoginView = view;
    // Debounced, so a fast double tap on the login image yields one onClick until the main thread
    // re-arms clicks.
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

    target.mDemoLogin = null;

    demoLoginView.setOnClickListener(null);
    demoLoginView = null;

    this.target = null;
  }
}
