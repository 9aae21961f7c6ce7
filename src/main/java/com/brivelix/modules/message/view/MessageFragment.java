/*
 * Fragment that only inflates fragment_message_page: initView sets up nothing and createPresenter
 * returns null, so it supplies no presenter.
 */
package com.brivelix.modules.message.view;

import com.brivelix.R;
import com.brivelix.base.BaseFragment;
import com.brivelix.base.BasePresenter;

public class MessageFragment extends BaseFragment {
    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_message_page;
    }
}
