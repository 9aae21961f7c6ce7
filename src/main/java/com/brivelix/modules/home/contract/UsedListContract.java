/*
 * Declares the MVP contract for a paged list of used posts. The model returns one page of
 * HomeListItem as an Observable, getUsedListData starts a load, and updateListData gives the page
 * to the view.
 */
package com.brivelix.modules.home.contract;

import com.brivelix.base.BaseModel;
import com.brivelix.base.BasePresenter;
import com.brivelix.base.BaseView;
import com.brivelix.modules.home.bean.HomeListItem;

import java.util.List;

import rx.Observable;

public interface UsedListContract {
    interface IUsedModel extends BaseModel{
        Observable<List<HomeListItem>> getUsedListData(int page);
    }

    interface IUsedView extends BaseView{
        void updateListData(List<HomeListItem> homeListItems);
    }

    abstract class IUsedPresenter extends BasePresenter<IUsedView,IUsedModel>{
        public abstract void getUsedListData(int page);
    }


}
