/*
 * Drives the order form's three server steps through its model: requesting a verification code for
 * a phone number, checking the code the user typed, then creating the order. Each observable is
 * composed with the view's bind() transformer and subscribed, and its result goes back to the view
 * or to a toast. A passed check calls buyNow on the view, while a rejected one toasts the server's
 * message. Order creation toasts the returned order id on success and the exception message on
 * error.
 */
package com.brivelix.modules.user.presenter;

import com.brivelix.base.BaseResult;
import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.user.contract.CreateGoodOrderContract;
import com.brivelix.modules.user.model.CreateGoodOrderModel;

import rx.Subscriber;

public class CreateGoodOrderPresenter extends CreateGoodOrderContract.ICreateGoodOrderPresenter {

    public CreateGoodOrderPresenter(CreateGoodOrderContract.ICreateGoodOrderView view) {
        attachView(view);
        mModel = new CreateGoodOrderModel();
    }

    /**
     * Once the server has sent the code, the view starts its countdown.
     */
    @Override
    public void getVFCode(String userPhoneNum) {
        mModel.getVFCode(userPhoneNum)
                .compose(getView().<String>bind())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        getView().getVFCode();
                    }
                });
    }

    @Override
    public void checkVFCode(int inputCode) {
        mModel.checkVFCode(inputCode)
                .compose(getView().<BaseResult<String>>bind())
                .subscribe(new Subscriber<BaseResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        // Any code other than BaseResult.SUCCESS counts as a rejection, and
                        // result.msg is shown as it arrives.
                        if (result.code == BaseResult.SUCCESS) {
                            getView().buyNow();
                        } else {
                            ToastUtil.show(result.msg);
                        }
                    }
                });
    }

    @Override
    public void createOrder(int goodId, int count, String userPhone) {
        mModel.createOrder(goodId, count, userPhone)
                .compose(getView().<String>bind())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(String orderId) {
                        // The emitted string is appended after the fixed prefix, so an order id of
                        // 42 shows that prefix followed by 42.
                        ToastUtil.show("下单成功，订单号 " + orderId);
                    }
                });
    }
}
