/*
 * Wires GoodDetailActivity's annotated fields to views found under the given source view and turns
 * the buy button's clicks into the activity's onClick. The constructor does every lookup at once
 * and throws if a view is missing or has the wrong type. unbind undoes each assignment and the
 * listener, and it may run only once per binding.
 */
package com.brivelix.modules.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivelix.R;
import com.youth.banner.Banner;

public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can still remove the click listener after target.mBuyBt has been nulled.
     */
    private View buyBtView;

    @UiThread
    public GoodDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mDetailBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'mDetailBanner'", Banner.class);
        target.mGoodDetailTitle = Utils.findRequiredViewAsType(source, R.id.good_detail_title, "field 'mGoodDetailTitle'", TextView.class);
        target.mGoodDetailDescription = Utils.findRequiredViewAsType(source, R.id.good_detail_description, "field 'mGoodDetailDescription'", TextView.class);
        target.mGoodImageContainer = Utils.findRequiredViewAsType(source, R.id.good_image_container, "field 'mGoodImageContainer'", LinearLayout.class);
        // One lookup serves both the field and the click handler, and the description string names
        // both in the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.buy_bt, "field 'mBuyBt' and method 'onClick'");
        target.mBuyBt = Utils.castView(view, R.id.buy_bt, "field 'mBuyBt'", TextView.class);
        buyBtView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts the order
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mGoodSoldPrice = Utils.findRequiredViewAsType(source, R.id.good_sold_price, "field 'mGoodSoldPrice'", TextView.class);
        target.mGoodOriginPrice = Utils.findRequiredViewAsType(source, R.id.good_origin_price, "field 'mGoodOriginPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDetailBanner = null;
        target.mGoodDetailTitle = null;
        target.mGoodDetailDescription = null;
        target.mGoodImageContainer = null;
        target.mBuyBt = null;
        target.mGoodSoldPrice = null;
        target.mGoodOriginPrice = null;

        // Detaching the listener releases the anonymous class's reference to target.
        buyBtView.setOnClickListener(null);
        buyBtView = null;

        this.target = null;
    }
}
