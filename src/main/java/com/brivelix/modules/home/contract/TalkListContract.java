/*
 * Declares the MVP contract for a paged list of talk posts. The model returns one page of
 * HomeListItem as an Observable, the presenter's getTalkingListData starts a load, and
 * updateListData hands the page to the view.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.HomeListItem;

import java.util.List;

import rx.Observable;

public interface TalkListContract {
    interface ITalkModel extends BaseModel{
        Observable<List<HomeListItem>> getTalkingListData(int page);
    }

    interface ITalkView extends BaseView{
        void updateListData(List<HomeListItem> homeListItems);
    }

    abstract class ITalkPresenter extends BasePresenter<ITalkView,ITalkModel>{
        public abstract void getTalkingListData(int page);
    }


}
