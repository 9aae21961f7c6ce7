/*
 * User page fragment. initView requests the profile through the presenter and subscribes to
 * ChangeCommunity events on RxBus. The profile arrives in getUserInfo, which fills the name, sex,
 * community and register time labels and loads the photo as a circle-cropped image. Tapping
 * choose_community opens ChooseCommActivity, whose success posts the event that rewrites only the
 * community label here.
 */
package com.brivelix.modules.user.view;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivelix.R;
import com.brivelix.base.BaseFragment;
import com.brivelix.base.RxBus;
import com.brivelix.common.utils.TextUtil;
import com.brivelix.modules.home.view.ChangeCommunity;
import com.brivelix.modules.user.bean.UserInfo;
import com.brivelix.modules.user.contract.UserContract;
import com.brivelix.modules.user.presenter.UserPresenter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Observable;
import rx.functions.Action1;

public class UserFragment extends BaseFragment<UserPresenter> implements UserContract.IUserView {

    @BindView(R.id.user_pic)
    ImageView mUserPic;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_sex)
    TextView mUserSex;
    @BindView(R.id.user_community)
    TextView mUserCommunity;
    @BindView(R.id.user_register_time)
    TextView mUserRegisterTime;
    @BindView(R.id.choose_community)
    RelativeLayout mChooseCommunity;


    @Override
    protected void initView() {
        mPresenter.getUserInfo();
        // Bound to this fragment's lifecycle through bind(), so the subscription ends with the
        // fragment. It must be in place before ChooseCommActivity posts, which subscribing in
        // initView ensures.
        RxBus.getDefault()
                .toObservable(ChangeCommunity.class)
                .compose(bind())
                .subscribe(new Action1<ChangeCommunity>() {
                    @Override
                    public void call(ChangeCommunity changeCommunity) {
                        // Updates the label straight from the event, without fetching the profile
                        // again.
                        mUserCommunity.setText(TextUtil.safeText(changeCommunity.communityName));
                        Log.e("小区", changeCommunity.communityName + "User");
                    }
                });

    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        mUserName.setText(TextUtil.safeText(userInfo.userName));
        mUserSex.setText(TextUtil.getSex(userInfo.userSex));
        mUserCommunity.setText(TextUtil.safeText(userInfo.communityName));
        mUserRegisterTime.setText(TextUtil.safeText(userInfo.userRegisterTime));
        // Glide ties the load to this fragment and crops the photo to a circle before showing it.
        Glide.with(this)
                .load(userInfo.userPhoto)
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(mUserPic);
    }

    @Override
    public <V> Observable.Transformer<V, V> bind() {
        return bindToLifecycle();
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_user_page;
    }


    @OnClick(R.id.choose_community)
    public void onClick() {
        startActivity(new Intent(getContext(), ChooseCommActivity.class));
    }


}
