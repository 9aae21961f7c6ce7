/*
 * Binds UsedPublishActivity's annotated fields to views in a source hierarchy and routes clicks on
 * the back and publish buttons to its onClick. The constructor looks up each required view by id
 * and casts it to the field's type. It keeps the two clickable views in fields so unbind can later
 * remove their listeners. unbind nulls the activity's fields and these listeners and may run only
 * once.
 */
package com.brivelix.modules.home.view;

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
import com.brivelix.component.FlowLayout;

public class UsedPublishActivity_ViewBinding<T extends UsedPublishActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener set on the back button.
   */
  private View view2131624066;

  /**
   * Held only so unbind can detach the click listener set on the publish button.
   */
  private View view2131624113;

  @UiThread
  public UsedPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", ImageView.class);
    view2131624066 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on publish calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_bt, "field 'mPublishBt' and method 'onClick'");
    target.mPublishBt = Utils.castView(view, R.id.publish_bt, "field 'mPublishBt'", TextView.class);
    view2131624113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no click handler, so they are only found and cast to their field types.
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", FlowLayout.class);
    target.mUsedContentEd = Utils.findRequiredViewAsType(source, R.id.used_content_ed, "field 'mUsedContentEd'", EditText.class);
    target.mUsedPicContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'mUsedPicContainer'", FlowLayout.class);
    target.mSoldPriceEt = Utils.findRequiredViewAsType(source, R.id.sold_price_et, "field 'mSoldPriceEt'", EditText.class);
    target.mOriginPriceEt = Utils.findRequiredViewAsType(source, R.id.origin_price_et, "field 'mOriginPriceEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackButton = null;
    target.mPublishBt = null;
    target.mTagContainer = null;
    target.mUsedContentEd = null;
    target.mUsedPicContainer = null;
    target.mSoldPriceEt = null;
    target.mOriginPriceEt = null;

    // Removing the listeners drops the views' references to the activity along with the field
    // values.
    view2131624066.setOnClickListener(null);
    view2131624066 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;

    this.target = null;
  }
}
