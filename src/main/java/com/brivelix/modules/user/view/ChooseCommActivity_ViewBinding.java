/*
 * Finds the required community list under the source view and stores it in mChooseCommRV. unbind
 * nulls that field and the target, and a second unbind throws because target is then null. No
 * listener is attached, so there is nothing else to detach.
 */
package com.brivelix.modules.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivelix.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * View binding for ChooseCommActivity's community list.
 */
public class ChooseCommActivity_ViewBinding<T extends ChooseCommActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseCommActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mChooseCommRV = Utils.findRequiredViewAsType(source, R.id.chooseCommRV, "field 'mChooseCommRV'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChooseCommRV = null;

    this.target = null;
  }
}
