/*
 * Runs the app's main screen: four tab fragments share one container and are switched with
 * show/hide, while a fifth tab button opens the live-management screen. onCreate binds the views,
 * builds or restores the fragments with the user tab showing, shows the agreement dialog until it
 * is accepted, asks the server for the latest version and registers a listener that switches to
 * the home tab. An update dialog from the version reply leads to downApp through
 * MainActPermissionsDispatcher, and onRequestPermissionsResult hands the permission answer back to
 * it. An "agreejump" extra on the launching or a later intent opens that page, and two back
 * presses within two seconds close the screen.
 */
package com.calvovan.shop.live.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.LogUtils;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.live.LiveManageAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.HomeFragment;
import com.calvovan.shop.live.fragment.MySmallShopFragment;
import com.calvovan.shop.live.fragment.RelayFragment;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.pojo.UpdateInfo;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.util.ShopUtil;
import com.calvovan.shop.live.util.WGDownloadUtil;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MainAct extends BaseAct {

    public static final int SDREQUESTCODE = 1;

    /**
     * Static, so it is shared by every instance; onCreate sets it to true once the tabs are built.
     */
    public static boolean isProgress = false;
    @BindView(R.id.tab_content)
    FrameLayout tabContent;
    @BindView(R.id.iv_tab_addlive)
    ImageView ivTabAddlive;
    @BindView(R.id.tv_tab_addlive)
    TextView tvTabAddlive;
    @BindView(R.id.ly_tab_addlive)
    LinearLayout lyTabAddlive;
    @BindView(R.id.iv_tab_relay)
    ImageView ivTabRelay;
    @BindView(R.id.tv_tab_relay_title)
    TextView tvTabRelayTitle;
    @BindView(R.id.ly_tab_relay)
    LinearLayout lyTabRelay;
    @BindView(R.id.iv_tab_home)
    ImageView ivTabHome;
    @BindView(R.id.tv_tab_home_title)
    TextView tvTabHomeTitle;
    @BindView(R.id.ly_tab_home)
    LinearLayout lyTabHome;
    @BindView(R.id.iv_tab_user)
    ImageView ivTabUser;
    @BindView(R.id.tv_tab_user_title)
    TextView tvTabUserTitle;
    @BindView(R.id.ly_tab_user)
    LinearLayout lyTabUser;
    @BindView(R.id.tab_line)
    TextView tabLine;
    private String mAgreeJumpUrl;
    /**
     * Each tab change begins a fresh transaction here and commits it, since a committed
     * transaction cannot be reused.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * The four tab fragments are each added once to tab_content, tagged with their class simple
     * name, and then only shown or hidden, so each keeps its own state while hidden.
     */
    private HomeFragment mHomeFragment;
    private RelayFragment mRelayFragment;
    private MySmallShopFragment mMySmallShopFragment;
    private UserFragment mUserFragment;
    @BindView(R.id.iv_tab_my_store_shop)
    ImageView ivTabMyStoreShop;
    @BindView(R.id.tv_tab_my_store_shop_title)
    TextView tvTabMyStoreShopTitle;
    @BindView(R.id.ly_my_store_shop)
    LinearLayout lyMyStoreShop;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    /**
     * Time in milliseconds of the back press that last showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long exitTime = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Constants.isH5Back = true;
        // The user tab starts selected, matching the fragment that initData shows.
        setTabImg(ivTabUser, ivTabHome, ivTabMyStoreShop, ivTabRelay);
        setTabText(tvTabUserTitle, tvTabHomeTitle, tvTabMyStoreShopTitle, tvTabRelayTitle);
        initData(savedInstanceState);
        isProgress = true;
        lyTabRelay.setOnClickListener(this);
        lyTabUser.setOnClickListener(this);
        lyTabAddlive.setOnClickListener(this);
        lyTabHome.setOnClickListener(this);
        lyMyStoreShop.setOnClickListener(this);
        showAgreementTip();
        // The fastjson TypeReference captures the generic type CommPojo<UpdateInfo> so the reply
        // can be parsed into it; the result goes to latestVersionCallback.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getLatestVersion();
        Type type = new TypeReference<CommPojo<UpdateInfo>>() {
        }.getType();
        ApiManage.onCommRequestApi(latestVersionCallback, call, type);
        // When notified under this key, the listener switches to the home tab exactly as a tap on
        // that tab does; onDestroy unregisters the same key.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("goxuanhuomaret", new IUpdateView() {
            @Override
            public void updateView(Object object) {
                super.updateView(object);
                if (mFragmentManager == null) {
                    mFragmentManager = getSupportFragmentManager();
                }
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction
                        .show(mHomeFragment)
                        .hide(mUserFragment)
                        .hide(mRelayFragment)
                        .hide(mMySmallShopFragment)
                        .commitAllowingStateLoss();
                setTabImg(ivTabHome, ivTabUser, ivTabMyStoreShop, ivTabRelay);
                setTabText(tvTabHomeTitle, tvTabUserTitle, tvTabMyStoreShopTitle, tvTabRelayTitle);
            }
        }));
        // The launch intent may carry a page address; onNewIntent handles the same extra when the
        // activity receives a new intent.
        if (getIntent().hasExtra("agreejump")) {
            parseUrl(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("agreejump")) {
            parseUrl(intent);
        }
    }

    /**
     * Passes the extra straight to H5Util.openH5 with no null or empty check here.
     */
    private void parseUrl(Intent intent) {
        String url = intent.getStringExtra("agreejump");
        H5Util.openH5(this, url);
    }

    /**
     * The flag is stored only by the right-hand button, so the dialog comes back on every launch
     * until the user agrees; the left-hand button finishes the activity.
     */
    private void showAgreementTip() {
        boolean isAgreed = SpUtil.getInstance().getBoolean("has_agree_agreement");
        if (isAgreed) {
            return;
        }
        CommonDialogFragment dialogFragment = new CommonDialogFragment(this, "服务协议和隐私协议", "请您注册前务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。\n" +
                " 您可阅读<a href=\"https://cdn.example/assets/html/agreement.html?aree=1/\">《服务协议》</a>和<a href=\"https://cdn.example/assets/html/agreement.html?aree=3/\">《隐私协议》</a>了解详细信息。如无问题，请您点击“同意”开始接受我们的服务", "退出", "同意", new CommonDialogFragment.Callback() {
            @Override
            public void onClickRightText() {
                SpUtil.getInstance().setBoolean("has_agree_agreement", true);
            }

            @Override
            public void onClickLeft() {
                finish();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());
    }

    /**
     * setSelected changes the view's selected state, which state-list drawables and colours react
     * to; the first argument becomes the highlighted tab and the other three are cleared.
     */
    private void setTabText(TextView layoutSelected, TextView layoutUnChecked1, TextView layoutUnChecked2, TextView layoutUnChecked3) {
        layoutSelected.setSelected(true);
        layoutUnChecked1.setSelected(false);
        layoutUnChecked2.setSelected(false);
        layoutUnChecked3.setSelected(false);
    }

    private void setTabImg(ImageView layoutSelected, ImageView layoutUnChecked1, ImageView layoutUnChecked2, ImageView layoutUnChecked3) {
        layoutSelected.setSelected(true);
        layoutUnChecked1.setSelected(false);
        layoutUnChecked2.setSelected(false);
        layoutUnChecked3.setSelected(false);
    }

    /**
     * After a restore the system may already have recreated the fragments, so they are looked up
     * by the same class-name tags that the add calls use. Both branches end with the user tab
     * shown and the other three hidden.
     */
    private void initData(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (savedInstanceState != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops the whole back stack.
            mFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            mMySmallShopFragment = (MySmallShopFragment) getSupportFragmentManager().findFragmentByTag(MySmallShopFragment.class.getSimpleName());
            mUserFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(UserFragment.class.getSimpleName());
            mRelayFragment = (RelayFragment) getSupportFragmentManager().findFragmentByTag(RelayFragment.class.getSimpleName());
            // This must be read before initTabFragment, which fills in any null fragment and would
            // hide whether the user fragment was found.
            boolean userRestored = mUserFragment != null;
            initTabFragment();
            // A restored user fragment is taken to mean the set was already added. When it is
            // missing, all four are added again.
            if (!userRestored) {
                mFragmentTransaction.add(R.id.tab_content, mHomeFragment, HomeFragment.class.getSimpleName())
                        .add(R.id.tab_content, mMySmallShopFragment, MySmallShopFragment.class.getSimpleName())
                        .add(R.id.tab_content, mUserFragment, UserFragment.class.getSimpleName())
                        .add(R.id.tab_content, mRelayFragment, RelayFragment.class.getSimpleName());
            }
            mFragmentTransaction
                    .show(mUserFragment)
                    .hide(mRelayFragment)
                    .hide(mMySmallShopFragment)
                    .hide(mHomeFragment);
        } else {
            initTabFragment();
            mFragmentTransaction.add(R.id.tab_content, mHomeFragment, HomeFragment.class.getSimpleName())
                    .add(R.id.tab_content, mMySmallShopFragment, MySmallShopFragment.class.getSimpleName())
                    .add(R.id.tab_content, mUserFragment, UserFragment.class.getSimpleName())
                    .add(R.id.tab_content, mRelayFragment, RelayFragment.class.getSimpleName());
            mFragmentTransaction
                    .show(mUserFragment)
                    .hide(mRelayFragment)
                    .hide(mMySmallShopFragment)
                    .hide(mHomeFragment);
        }
        // commitAllowingStateLoss lets the commit go through even if the state was already saved,
        // where a plain commit would throw.
        mFragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Creates only the fragments that are still null, so fragments restored by tag are kept.
     */
    private void initTabFragment() {
        if (mRelayFragment == null) {
            mRelayFragment = RelayFragment.newInstance();
        }
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance();
        }
        if (mMySmallShopFragment == null) {
            mMySmallShopFragment = MySmallShopFragment.newInstance();
        }
        if (mUserFragment == null) {
            mUserFragment = UserFragment.newInstance();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Each tab case shows one fragment, hides the other three and moves the selected state to
        // its icon and title; the add-live case changes no tab.
        switch (v.getId()) {
            case R.id.ly_tab_addlive:
                // Shop info is sent only once the user fragment's static shop info has been
                // loaded.
                if (UserFragment.mShopInfo != null) {
                    ShopUtil.sendShopInfo();
                }
                MobclickAgent.onEvent(this, "发布直播");
                // Opens the live-management screen instead of switching fragments, so the
                // transaction begun above is never committed in this case.
                IntentUtil.push(MainAct.this, LiveManageAct.class, -1);
                break;
            //今日爆品
            case R.id.ly_tab_home:
                MobclickAgent.onEvent(this, "今日爆品");
                mFragmentTransaction
                        .show(mHomeFragment)
                        .hide(mUserFragment)
                        .hide(mRelayFragment)
                        .hide(mMySmallShopFragment)
                        .commitAllowingStateLoss();

                setTabImg(ivTabHome, ivTabUser, ivTabMyStoreShop, ivTabRelay);
                setTabText(tvTabHomeTitle, tvTabUserTitle, tvTabMyStoreShopTitle, tvTabRelayTitle);
                break;
            case R.id.ly_tab_relay:
                mFragmentTransaction.show(mRelayFragment).hide(mUserFragment).hide(mHomeFragment).hide(mMySmallShopFragment).commitAllowingStateLoss();
                setTabImg(ivTabRelay, ivTabUser, ivTabMyStoreShop, ivTabHome);
                setTabText(tvTabRelayTitle, tvTabUserTitle, tvTabMyStoreShopTitle, tvTabHomeTitle);
                break;
            case R.id.ly_tab_user:
                MobclickAgent.onEvent(MainAct.this, "个人中心");
                mFragmentTransaction.show(mUserFragment).hide(mHomeFragment).hide(mRelayFragment).hide(mMySmallShopFragment)
                        .commitAllowingStateLoss();
                setTabImg(ivTabUser, ivTabHome, ivTabMyStoreShop, ivTabRelay);
                setTabText(tvTabUserTitle, tvTabHomeTitle, tvTabMyStoreShopTitle, tvTabRelayTitle);
                break;
            case R.id.ly_my_store_shop:
                mFragmentTransaction.show(mMySmallShopFragment).hide(mRelayFragment).hide(mUserFragment).hide(mHomeFragment)
                        .commitAllowingStateLoss();
                setTabImg(ivTabMyStoreShop, ivTabUser, ivTabRelay, ivTabHome);
                setTabText(tvTabMyStoreShopTitle, tvTabUserTitle, tvTabRelayTitle, tvTabHomeTitle);
                break;
        }
    }

    /**
     * A null reply shows the error text for errorCode. A reply with a false status does nothing. A
     * dialog appears only when the entry and its isForce are both present. With isForce 0 the left
     * button is the cancel label and just closes the dialog; with isForce 1 it is the exit label
     * and finishes the activity. The right button goes through the permission dispatcher to
     * downApp.
     */
    private ApiCallback<CommPojo<UpdateInfo>> latestVersionCallback = new ApiCallback<CommPojo<UpdateInfo>>() {

        @Override
        public void onApiDataResult(final CommPojo<UpdateInfo> updateInfoCommPojo, int errorCode) {
            super.onApiDataResult(updateInfoCommPojo, errorCode);
            if (updateInfoCommPojo != null) {
                if (updateInfoCommPojo.isStatus()) {
                    if (updateInfoCommPojo.getEntry() != null && updateInfoCommPojo.getEntry().getIsForce() != null) {
                        CommonDialogFragment dialogFragment = new CommonDialogFragment(MainAct.this, "版本更新", updateInfoCommPojo.getEntry().getUpdateContent(), updateInfoCommPojo.getEntry().getIsForce() == 0 ? "取消" : "退出", "更新", new CommonDialogFragment.Callback() {
                            @Override
                            public void onClickRightText() {
                                MainActPermissionsDispatcher.downAppWithPermissionCheck(MainAct.this, updateInfoCommPojo.getEntry());
                            }

                            @Override
                            public void onClickLeft() {
                                if (updateInfoCommPojo.getEntry().getIsForce() == 1) {
                                    finish();
                                }
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());
                    }
                }
            } else {
                ToastUtil.showToast(MainAct.this, ApiManage.onDataError(errorCode));
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and passed to exit, so the default back behaviour does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * For example, a press at 10000 ms shows the hint and stores 10000; a press at 11500 ms is
     * 1500 ms later, within 2000, so the activity finishes; a press at 12500 ms instead would show
     * the hint again and store the new time.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Reached only through the dispatcher once storage permissions are held. A forced update
     * finishes the activity first but still starts the download with a visible notification. The
     * download id that comes back is saved under KEY_DOWNLOAD_ID.
     */
    void downApp(UpdateInfo updateInfo) {
        if (updateInfo.getIsForce() == 1) {
            finish();
        }
        long downloadId = WGDownloadUtil.Companion.download(MainAct.this, updateInfo.getDownloadUrl(), "康小铺", "", DownloadManager.Request.VISIBILITY_VISIBLE);

        SpUtil.getInstance().setLong(Constants.KEY_DOWNLOAD_ID, downloadId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code and ignores any other.
        MainActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Hiding sets the bar to 1 pixel high rather than removing it, and showing restores 50 dp
     * converted to pixels. The cast needs the bar's parent to be a RelativeLayout.
     */
    public void showBottom(boolean show) {
        LogUtils.Companion.d("jnn128 onRefresh()获取店铺信息222：" + this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearBottom.getLayoutParams();
        if (!show) {
            layoutParams.height = 1;
        } else {
            layoutParams.height = Util.dip2px(this, 50);
        }
        linearBottom.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static shop info so it does not outlive this screen.
        if (UserFragment.mShopInfo != null) {
            UserFragment.mShopInfo = null;
        }
        IUpdateViewManager.getInstance().unRegistIUpdateView("goxuanhuomaret");
    }

}
