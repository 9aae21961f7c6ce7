/*
 * Copies the community name view under the source into the holder's mCommunityNameTv at
 * construction. unbind nulls that field and the target, and it throws on a second call since
 * target is then null. The type bound accepts any CommunityViewHolder subclass.
 */
package com.brivelix.modules.user.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivelix.R;

/**
 * Binds CommunityViewHolder's field; CommunityTopViewHolder has no binding of its own and uses
 * this one.
 */
public class CommunityViewHolder_ViewBinding<T extends CommunityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommunityNameTv = Utils.findRequiredViewAsType(source, R.id.community_name_tv, "field 'mCommunityNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommunityNameTv = null;

    this.target = null;
  }
}
