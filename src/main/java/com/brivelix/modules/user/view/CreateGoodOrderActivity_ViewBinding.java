/*
 * Stores the order form's views in the activity's fields and gives the three clickable ones a
 * debounced listener that passes the clicked view to the target's onClick. unbind nulls every
 * bound field, then removes the three listeners through views it kept in private fields, and
 * finally clears the target. Any required id missing from the layout makes construction fail. A
 * second unbind throws because the target is already null.
 */
package com.brivelix.modules.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;

/**
 * View binding for CreateGoodOrderActivity. The back, get-code and pay views all route to
 * onClick(View).
 */
public class CreateGoodOrderActivity_ViewBinding<T extends CreateGoodOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These three view fields exist only so that unbind can detach each clickable view's listener.
   */
  private View view2131624066;

  private View view2131624074;

  private View view2131624077;

  @UiThread
  public CreateGoodOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
    view2131624066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'mUserPhoneEt'", EditText.class);
    // Found as a plain View first because the same view feeds both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.get_vf_code_bt, "field 'mGetVfCodeBt' and method 'onClick'");
    target.mGetVfCodeBt = Utils.castView(view, R.id.get_vf_code_bt, "field 'mGetVfCodeBt'", TextView.class);
    view2131624074 = view;
    // ButterKnife's debounce flag is shared by every such listener, so a tap on get-code right
    // after back is dropped until the main thread re-arms clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVfCodeEt = Utils.findRequiredViewAsType(source, R.id.vf_code_et, "field 'mVfCodeEt'", EditText.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_order, "field 'mPayOrder' and method 'onClick'");
    target.mPayOrder = Utils.castView(view, R.id.pay_order, "field 'mPayOrder'", TextView.class);
    view2131624077 = view;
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

    target.mBackButton = null;
    target.mUserPhoneEt = null;
    target.mGetVfCodeBt = null;
    target.mVfCodeEt = null;
    target.mPriceTv = null;
    target.mPayOrder = null;

    // Listeners are cleared through the kept views, because the target's fields were nulled just
    // above.
    view2131624066.setOnClickListener(null);
    view2131624066 = null;
    view2131624074.setOnClickListener(null);
    view2131624074 = null;
    view2131624077.setOnClickListener(null);
    view2131624077 = null;

    this.target = null;
  }
}
