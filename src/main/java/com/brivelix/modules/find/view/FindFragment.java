/*
 * Fragment that inflates fragment_find_page, builds no presenter, does no extra setup in initView,
 * and opens WXEntryActivity when its single button is tapped.
 */
package com.brivelix.modules.find.view;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivelix.R;
import com.brivelix.base.BaseFragment;
import com.brivelix.base.BasePresenter;
import com.brivelix.wxapi.WXEntryActivity;

public class FindFragment extends BaseFragment {
	@BindView(R.id.wxIntent)
	Button mWxIntent;


	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int bindLayout() {
		return R.layout.fragment_find_page;
	}

	@Override
	protected void initView() {

	}

	@OnClick(R.id.wxIntent)
	public void onClick(){
		// getActivity() supplies the Context for this explicit Intent, so the tap has to arrive
		// while the fragment is attached.
		startActivity(new Intent(getActivity(), WXEntryActivity.class));
	}

}
