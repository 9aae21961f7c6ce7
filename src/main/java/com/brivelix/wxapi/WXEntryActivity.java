/*
 * Handles both directions of a WeChat sign-in. onCreate builds and registers the API with the app
 * id from resources, then offers the launching intent to it. When that intent is not a WeChat
 * callback, handleIntent returns false and the activity sends an auth request, finishing with a
 * toast if WeChat cannot be reached. A callback arriving in onCreate or onNewIntent ends in
 * onResp, which toasts the outcome and finishes.
 */
package com.brivelix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivelix.R;
import com.brivelix.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's entry activity. Opened by the app it asks WeChat to sign the user in; opened by
 * WeChat it shows the answer.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getString(R.string.wechat_app_id);
        mApi = WXAPIFactory.createWXAPI(this, appId, true);
        mApi.registerApp(appId);
        if (!mApi.handleIntent(getIntent(), this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "brivelix_login";
            if (!mApi.sendReq(req)) {
                ToastUtil.show("无法打开微信，请先安装微信");
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the callback, not the
        // original launch.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        ToastUtil.show(baseResp.errCode == BaseResp.ErrCode.ERR_OK ? "微信登录成功" : "微信登录未完成: " + baseResp.errCode);
        finish();
    }
}
