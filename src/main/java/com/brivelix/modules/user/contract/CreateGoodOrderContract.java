/*
 * Contract for the order screen: the model offers Rx streams to request a VF code for a phone
 * number, to check an entered code and to create an order from a good id, count and phone. The
 * presenter mirrors these calls, and the view exposes getVFCode and buyNow, both without
 * arguments.
 */
package com.brivelix.modules.user.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseResult;
import com.brivelix.base.BaseView;

import rx.Observable;

public interface CreateGoodOrderContract {
    interface ICreateGoodOrderView extends BaseView {
        void getVFCode();

        void buyNow();
    }

    interface ICreateGoodOrderModel extends BaseModel {
        Observable<String> getVFCode(String userPhoneNum);

        /**
         * Unlike the other two, this yields the whole BaseResult rather than a bare value.
         */
        Observable<BaseResult<String>> checkVFCode(int inputCode);

        Observable<String> createOrder(int goodId, int count, String userPhone);
    }

    abstract class ICreateGoodOrderPresenter extends BasePresenter<ICreateGoodOrderView, ICreateGoodOrderModel> {
        public abstract void getVFCode(String userPhoneNum);

        public abstract void checkVFCode(int inputCode);

        public abstract void createOrder(int goodId,int count,String userPhone);
    }
}
