/*
 * Declares the MVP contract for a paged goods list. The model yields one page as an Observable
 * list, the presenter's getGoodList starts a load by page number, and the view gets each page
 * through updateGoodList.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.GoodItem;

import java.util.List;

import rx.Observable;

public interface GoodListContract {
    interface IGoodListModel extends BaseModel{
        Observable<List<GoodItem>> getGoodList(int page);
    }

    interface IGoodListView extends BaseView{
        void updateGoodList(List<GoodItem> goodList);
    }

    abstract class IGoodListPresenter extends BasePresenter<IGoodListView,IGoodListModel>{
        public abstract void getGoodList(int page);
    }


}
