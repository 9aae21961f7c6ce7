/*
 * Declares the MVP contract for a single good's detail screen. The model returns the detail as an
 * Observable, the presenter's void method starts the fetch, and the view receives the result in
 * setGoodDetailData.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.GoodDetail;

import rx.Observable;

public interface GoodDetailContract {
    interface IGoodDetailModel extends BaseModel{
        Observable<GoodDetail> getGoodDetail(int id);
    }

    interface IGoodDetailView extends BaseView{
        void setGoodDetailData(GoodDetail goodDetail);
    }

    abstract class IGoodDetailPresenter extends BasePresenter<IGoodDetailView,IGoodDetailModel>{
        public abstract void getGoodDetail(int id);
    }


}
