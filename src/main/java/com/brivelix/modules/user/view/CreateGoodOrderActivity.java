/*
 * Order form for a product. It reads the product id, count and price from the launching Intent,
 * shows the price, and enables the pay button only while both the phone and code fields hold text.
 * Tapping the code button passes the phone number to the presenter, and getVFCode runs a countdown
 * on that button that blocks further taps until it ends. Tapping pay shows a toast.
 */
package com.brivelix.modules.user.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.common.utils.TextUtil;
import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.user.contract.CreateGoodOrderContract;
import com.brivelix.modules.user.presenter.CreateGoodOrderPresenter;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class CreateGoodOrderActivity extends BaseActivity<CreateGoodOrderPresenter>
        implements CreateGoodOrderContract.ICreateGoodOrderView {

    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.user_phone_et)
    EditText mUserPhoneEt;
    @BindView(R.id.get_vf_code_bt)
    TextView mGetVfCodeBt;
    @BindView(R.id.vf_code_et)
    EditText mVfCodeEt;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.pay_order)
    TextView mPayOrder;
    private int countNum;
    private double productPrice;
    private int productId;
    /**
     * Extra keys shared by the static getIntent builder and initView; both sides must use the same
     * keys for the values to arrive.
     */
    public static String PRODUCT_ID = "product_id";
    public static String COUNT_NUM = "count_num";
    public static String PRODUCT_PRICE = "product_price";

    @Override
    protected void initView() {
        // Each extra defaults to -1 when absent, so a launch without getIntent(Context, ...)
        // leaves -1 in all three.
        productId = getIntent().getIntExtra(PRODUCT_ID, -1);
        countNum = getIntent().getIntExtra(COUNT_NUM, -1);
        productPrice = getIntent().getDoubleExtra(PRODUCT_PRICE, -1);
        mPriceTv.setText(String.format("￥ %s", TextUtil.safeText(productPrice)));
        // One watcher serves both fields because it rechecks both texts on every change.
        mUserPhoneEt.addTextChangedListener(watcher);
        mVfCodeEt.addTextChangedListener(watcher);

    }

    /**
     * Runs the resend countdown on the code button; it is a view callback and makes no network
     * request itself.
     */
    @Override
    public void getVFCode() {
        // 60-second countdown before the code can be requested again
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // interval emits 0, 1, 2 and so on, and take(60) stops after 59, so this
                        // yields 60 down to 1: the first tick shows 60 at once and the last shows
                        // 1 about 59 seconds later.
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs at subscription, before the first tick, so the button cannot start
                        // a second countdown while this one is running.
                        mGetVfCodeBt.setClickable(false);

                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                // Ends with the screen, which it must not outlive.
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long o) {
                        // observeOn delivers this on the main thread, which is needed because
                        // interval ticks on another thread and views may only be touched on the
                        // main one.
                        mGetVfCodeBt.setText(String.format("获取验证码(%ss)", o));
                    }

                    @Override
                    public void onCompleted() {
                        // After the 60th tick the button gets resend text and becomes clickable
                        // again.
                        mGetVfCodeBt.setText("重新发送验证码");
                        mGetVfCodeBt.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void buyNow() {

    }

    @OnClick({R.id.back_button, R.id.pay_order, R.id.get_vf_code_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.get_vf_code_bt:
                // Sends the phone text as typed; nothing is checked here, so empty input reaches
                // the presenter too.
                mPresenter.getVFCode(mUserPhoneEt.getText().toString());
                break;
            case R.id.pay_order:
                ToastUtil.show("微信支付功能开通中，尽请期待");
                break;
        }
    }

    /**
     * As a field initializer, the watcher exists from construction and is ready when initView
     * registers it.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String userPhoneNum = mUserPhoneEt.getText().toString();
            String userVfCode = mVfCodeEt.getText().toString();
            // Example: a filled phone with an empty code disables the button and turns it gray;
            // filling both enables it and turns it orange.
            if (("").equals(userPhoneNum) || ("").equals(userVfCode)) {
                mPayOrder.setEnabled(false);
                mPayOrder.setBackgroundColor(ContextCompat.getColor(CreateGoodOrderActivity.this, R.color.disable_gray));

            } else {
                mPayOrder.setEnabled(true);
                mPayOrder.setBackgroundColor(ContextCompat.getColor(CreateGoodOrderActivity.this, R.color.price_orange));
            }
        }
    };

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    @Override
    protected CreateGoodOrderPresenter createPresenter() {
        return new CreateGoodOrderPresenter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_create_good_order;
    }


    /**
     * This static overload has a different signature from Activity.getIntent(), so initView's
     * no-argument call still reads the launching Intent; it packs the three extras under the
     * shared keys.
     */
    public static Intent getIntent(Context context, int goodId, int countNum, double productPrice) {
        Intent intent = new Intent(context, CreateGoodOrderActivity.class);
        intent.putExtra(PRODUCT_ID, goodId);
        intent.putExtra(COUNT_NUM, countNum);
        intent.putExtra(PRODUCT_PRICE, productPrice);
        return intent;
    }

}
