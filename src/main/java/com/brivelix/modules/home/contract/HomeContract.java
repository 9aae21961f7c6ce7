/*
 * Declares the MVP contract for the home screen, which shows top data and a paged list of comment
 * items. The model offers each source on its own, plus getAllData, which bundles both into one
 * TopAndList. The presenter's methods return nothing, and results reach the view through two
 * separate callbacks.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.HomeList;
import com.brivelix.modules.home.bean.HomeListItem;
import com.brivelix.modules.home.bean.TopAndList;
import com.brivelix.modules.home.bean.TopData;

import java.util.List;

import rx.Observable;

public interface HomeContract {
    interface IHomeModel extends BaseModel{
        Observable<TopData> getTopData();
        Observable<HomeList> getCommentListData(int page);
        Observable<TopAndList> getAllData();
    }

    interface IHomeView extends BaseView{
        void updateData(TopData data);
        void updateCommentListData(List<HomeListItem> homeListItems);
    }

    abstract class HomePresenter extends BasePresenter<IHomeView,IHomeModel>{
        public abstract void getTopData();
        public abstract void getCommentListData(int page);
        public abstract void getAllData();
    }


}
