/*
 * Connects a GoodItemViewHolder to its row views: ButterKnife.bind creates this object, whose
 * constructor looks up each of the six views by id and stores it in the holder's field, and unbind
 * clears those fields and the held target so the holder no longer points at the views.
 */
package com.brivelix.modules.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivelix.R;

public class GoodItemViewHolder_ViewBinding<T extends GoodItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source view or
    // the view is not of the expected type.
    target.mGoodPic = Utils.findRequiredViewAsType(source, R.id.good_pic, "field 'mGoodPic'", ImageView.class);
    target.mGoodTitle = Utils.findRequiredViewAsType(source, R.id.good_title, "field 'mGoodTitle'", TextView.class);
    target.mGoodDescription = Utils.findRequiredViewAsType(source, R.id.good_description, "field 'mGoodDescription'", TextView.class);
    target.mGoodSoldPrice = Utils.findRequiredViewAsType(source, R.id.good_sold_price, "field 'mGoodSoldPrice'", TextView.class);
    target.mGoodOriginPrice = Utils.findRequiredViewAsType(source, R.id.good_origin_price, "field 'mGoodOriginPrice'", TextView.class);
    target.mBuyBt = Utils.findRequiredViewAsType(source, R.id.buy_bt, "field 'mBuyBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoodPic = null;
    target.mGoodTitle = null;
    target.mGoodDescription = null;
    target.mGoodSoldPrice = null;
    target.mGoodOriginPrice = null;
    target.mBuyBt = null;

    this.target = null;
  }
}
