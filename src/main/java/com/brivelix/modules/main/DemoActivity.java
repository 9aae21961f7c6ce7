/*
 * Shows one login image; tapping it sends the login request through the shared API client, runs it
 * with RxUtils' default schedulers and result handling, and opens MainActivity once the stream
 * completes.
 */
package com.brivelix.modules.main;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.base.BasePresenter;
import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.modules.main.bean.Login;

import rx.Subscriber;

public class DemoActivity extends BaseActivity {


    @BindView(R.id.demo_login)
    ImageView mDemoLogin;

    @Override
    protected void initView() {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_demo;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen supplies no presenter.
        return null;
    }

    @OnClick(R.id.demo_login)
    public void onClick() {
        // Each tap sends a fresh request; MainActivity opens only from onCompleted, which RxJava
        // never calls after onError, so a failed login opens nothing.
        RetrofitInstance.getApiInterface().userLogin("OPENID_PLACEHOLDER").compose(RxUtils.defaultSchedulers()).compose(RxUtils.handleResult()).subscribe(new Subscriber<Login>() {
            @Override
            public void onCompleted() {

                startActivity(new Intent(DemoActivity.this, MainActivity.class));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Login login) {

            }
        });
    }
}
