/*
 * Hosts four tab pages in one container plus a publish button, switching pages by hiding the
 * previous fragment and showing or adding the new one. initView first fetches the fragment
 * manager, then sends a login request whose answer or failure selects the home tab, so no page is
 * shown until the request answers. Taps on the tab bar call setTabStatus, which resets the old tab
 * through recoveryStatus, records the new tab in the static NOW_FRAGMENT and highlights it through
 * changeStatus. Each fragment is created on its tab's first selection and kept in a field for
 * later shows.
 */
package com.brivelix.modules.main;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivelix.R;
import com.brivelix.base.BaseActivity;
import com.brivelix.base.BasePresenter;
import com.brivelix.common.RetrofitInstance;
import com.brivelix.common.utils.RxUtils;
import com.brivelix.common.utils.ToastUtil;
import com.brivelix.modules.find.view.FindFragment;
import com.brivelix.modules.home.view.HomeFragment;
import com.brivelix.modules.home.view.PublishDialog;
import com.brivelix.modules.main.bean.Login;
import com.brivelix.modules.message.view.MessageFragment;
import com.brivelix.modules.user.view.UserFragment;

import rx.Subscriber;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.home_icon)
    ImageView mHomeIcon;
    @BindView(R.id.home_txt)
    TextView mHomeTxt;
    @BindView(R.id.home_container)
    LinearLayout mHomeContainer;
    @BindView(R.id.find_icon)
    ImageView mFindIcon;
    @BindView(R.id.find_txt)
    TextView mFindTxt;
    @BindView(R.id.find_container)
    LinearLayout mFindContainer;
    @BindView(R.id.message_icon)
    ImageView mMessageIcon;
    @BindView(R.id.message_txt)
    TextView mMessageTxt;
    @BindView(R.id.message_container)
    LinearLayout mMessageContainer;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.user_txt)
    TextView mUserTxt;
    @BindView(R.id.user_container)
    LinearLayout mUserContainer;
    @BindView(R.id.tab_container)
    LinearLayout mTabContainer;
    @BindView(R.id.publish_txt)
    TextView mPublishTxt;
    @BindView(R.id.publish_icon)
    ImageView mPublishIcon;

    @BindView(R.id.publish_container)
    FrameLayout mPublishContainer;

    /**
     * Each tab's fragment stays null until its tab is first selected; changeStatus adds it once
     * and afterwards only shows it, and recoveryStatus hides it only when not null.
     */
    private HomeFragment mHomeFragment;
    private FindFragment mFindFragment;
    private MessageFragment mMessageFragment;
    private UserFragment mUserFragment;
    /**
     * Id of the highlighted tab, starting at C_HOME. Being static, it keeps its value across
     * instances of this activity, so a new instance's first setTabStatus resets the icon of
     * whatever tab the last one left selected, with no fragment to hide because the new instance's
     * fields are still null.
     */
    private static int NOW_FRAGMENT = 1;
    /**
     * Tab ids, as passed to setTabStatus.
     */
    private static final int C_HOME = 1;
    /**
     * The ids must stay distinct and match the switch cases in changeStatus and recoveryStatus; an
     * id with no case commits an empty transaction and leaves the icons unchanged.
     */
    private static final int C_FIND = 2;
    private static final int C_MESSAGE = 3;
    private static final int C_USER = 4;
    /**
     * Every tab switch begins a transaction on this manager, so it must be set before any call of
     * setTabStatus.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void initView() {
        // Assigned before the login, so a tab tapped before its answer, or after a failure, works.
        fragmentManager = getSupportFragmentManager();
        // A login is sent on each initView, and the home tab is selected only from the callbacks
        // below, so the container stays empty until the request answers.
        RetrofitInstance.getApiInterface().userLogin("OPENID_PLACEHOLDER").compose(RxUtils.defaultSchedulers()).compose(RxUtils.handleResult()).subscribe(new Subscriber<Login>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The failure is shown, and the home tab as after a login.
                ToastUtil.show(e.getMessage());
                setTabStatus(C_HOME);
            }

            @Override
            public void onNext(Login login) {
                // A second onNext would run setTabStatus(C_HOME) again: home is hidden, then shown
                // in a later commit, and ends visible.
                setTabStatus(C_HOME);
            }
        });



    }


    /**
     * Only the four tab containers and the publish icon take clicks here; publish_container and
     * the tab texts are not wired.
     */
    @OnClick({R.id.home_container, R.id.find_container, R.id.message_container, R.id.user_container, R.id.publish_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_container:
                setTabStatus(C_HOME);
                break;
            case R.id.find_container:
                setTabStatus(C_FIND);
                break;
            case R.id.message_container:
                setTabStatus(C_MESSAGE);
                break;
            case R.id.user_container:
                setTabStatus(C_USER);
                break;
            case R.id.publish_icon:
                // A new PublishDialog is built on each tap; its animation style is set before show
                // and its full-screen size after.
                PublishDialog publishDialog = new PublishDialog(this);
                publishDialog.getWindow().setWindowAnimations(R.style.DialogAnim);
                publishDialog.show();
                publishDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                break;
        }
    }

    /**
     * Order matters: recoveryStatus must read the old NOW_FRAGMENT before it is overwritten.
     * Example: on home, tapping find runs recoveryStatus(1), which hides HomeFragment and greys
     * its icon, stores 2, then changeStatus(2) adds FindFragment on its first use. Tapping the tab
     * already selected hides and re-shows the same fragment, ending as it was.
     */
    private void setTabStatus(int nowFragment) {
        recoveryStatus(NOW_FRAGMENT);
        NOW_FRAGMENT = nowFragment;
        changeStatus(nowFragment);
    }


    /**
     * Builds its own transaction, committed after the hide transaction from recoveryStatus, so the
     * hide runs first; a tab's first selection adds its fragment to the container, later ones show
     * the instance kept in the field.
     */
    private void changeStatus(int nowFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (nowFragment) {
            case C_HOME:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fragment_container, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                // Selected icon and text colour here are undone by recoveryStatus with the
                // unselect resources.
                mHomeIcon.setImageResource(R.mipmap.home_selected);
                mHomeTxt.setTextColor(ContextCompat.getColor(this, R.color.textSelected));
                break;

            case C_FIND:
                if (mFindFragment == null) {
                    mFindFragment = new FindFragment();
                    transaction.add(R.id.fragment_container, mFindFragment);
                } else {
                    transaction.show(mFindFragment);
                }
                mFindIcon.setImageResource(R.mipmap.find_selected);
                mFindTxt.setTextColor(ContextCompat.getColor(this, R.color.textSelected));
                break;
            case C_MESSAGE:
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                    transaction.add(R.id.fragment_container, mMessageFragment);
                } else {
                    transaction.show(mMessageFragment);
                }
                mMessageIcon.setImageResource(R.mipmap.message_seleceted);
                mMessageTxt.setTextColor(ContextCompat.getColor(this, R.color.textSelected));
                break;
            case C_USER:
                if (mUserFragment == null) {
                    mUserFragment = new UserFragment();
                    transaction.add(R.id.fragment_container, mUserFragment);
                } else {
                    transaction.show(mUserFragment);
                }
                mUserIcon.setImageResource(R.mipmap.user_selected);
                mUserTxt.setTextColor(ContextCompat.getColor(this, R.color.textSelected));
                break;
        }
        // commit schedules the transaction rather than running it at once, so the fragment appears
        // after this method returns.
        transaction.commit();
    }


    /**
     * Mirrors changeStatus for the outgoing tab: hides its fragment if one exists and restores the
     * unselected icon and text colour. The null checks matter on the very first call, when
     * NOW_FRAGMENT is C_HOME but no HomeFragment exists yet.
     */
    private void recoveryStatus(int nowFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (nowFragment) {
            case C_HOME:

                if (mHomeFragment != null) {
                    transaction.hide(mHomeFragment);
                }
                mHomeIcon.setImageResource(R.mipmap.home_unselect);
                mHomeTxt.setTextColor(ContextCompat.getColor(this, R.color.textUnSelected));
                break;
            case C_FIND:
                if (mFindFragment != null) {
                    transaction.hide(mFindFragment);
                }
                mFindIcon.setImageResource(R.mipmap.find_unselect);
                mFindTxt.setTextColor(ContextCompat.getColor(this, R.color.textUnSelected));
                break;
            case C_MESSAGE:
                if (mMessageFragment != null) {
                    transaction.hide(mMessageFragment);
                }
                mMessageIcon.setImageResource(R.mipmap.message_unselect);
                mMessageTxt.setTextColor(ContextCompat.getColor(this, R.color.textUnSelected));
                break;
            case C_USER:
                if (mUserFragment != null) {
                    transaction.hide(mUserFragment);
                }
                mUserIcon.setImageResource(R.mipmap.user_unselect);
                mUserTxt.setTextColor(ContextCompat.getColor(this, R.color.textUnSelected));
                break;
        }
        // A transaction with nothing to hide, as on that first call, is still committed and
        // changes no fragment.
        transaction.commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen supplies no presenter.
        return null;
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }
}
