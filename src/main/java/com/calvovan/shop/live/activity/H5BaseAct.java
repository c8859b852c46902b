/*
 * Base activity for screens that extend it, managing their lifecycle bookkeeping, a loading
 * dialog, the title bar, a pull-to-refresh list and in-page loading and failure overlays. onCreate
 * registers the instance with AppManager and stores it in the static ApiManage.mActivity, which
 * onResume reassigns and onDestroy clears. The view helpers look up widgets with findViewById, so
 * a subclass must set its content view before calling setTitleBar, initPullToRefresh or
 * initLoadingAndFail. Clicks on the back button, the right title and the retry area go through
 * onClick to overridable hooks such as onClickTitleRight and onRetry.
 */
package com.calvovan.shop.live.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.AppManager;
import com.example.kang_base.utils.StatusBarView;
import com.example.kang_base.utils.Util;
import com.example.kang_base.widgets.listview.PullToRefreshBase;
import com.example.kang_base.widgets.listview.PullToRefreshListView;
import com.calvovan.shop.live.R;
import com.umeng.analytics.MobclickAgent;

public class H5BaseAct extends FragmentActivity implements View.OnClickListener {

    /**
     * Built in onCreate, so showDialog and dissmissDialog do nothing only if called before
     * super.onCreate has run.
     */
    public Dialog dialog;
    //上拉加载刷新
    public PullToRefreshListView pullToRefreshListView;
    public TextView tvTitlebarRight;
    //标题
    public TextView tvTitle;
    //加载页的view
    LinearLayout lyRequestloading;
    LinearLayout lyRequestfail;
    RelativeLayout rlRetry;
    private View statusbar;
    TextView tvReason;
    private ImageView ivBack;
    private LottieAnimationView mLotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy, so the manager drops this activity when it is
        // destroyed.
        AppManager.getAppManager().addActivity(this);
        // This static field holds the instance created or resumed most recently, and onDestroy
        // clears it if it still points to this instance.
        ApiManage.mActivity = this;
        dialog = Util.createLoadingDialog(this, getString(R.string.loading),false);
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    public void dissmissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume, so returning to this screen from another activity makes it
        // current again.
        ApiManage.mActivity = this;
        MobclickAgent.onResume(H5BaseAct.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(H5BaseAct.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Closes the soft keyboard before finishing, so it does not stay open over the
            // previous screen.
            Util.closeInput(H5BaseAct.this);
            finish();
        } else if (id == R.id.tv_titlebar_right) {
            onClickTitleRight();
        } else if (id == R.id.rl_retry) {
            onRetry();
        }
    }

    public void onClickTitleRight() {

    }

    /**
     * The default only swaps the failure overlay for the loading overlay; an override that reloads
     * data must call this itself to keep that swap.
     */
    public void onRetry() {
        showLoadingView();
    }

    public void initPullToRefresh() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pl_listview);
        // With the mode disabled, neither pull gesture fires until a subclass sets another mode,
        // even though the listener is attached below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // 设置下拉刷新，上拉加载
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onLoadMore();
            }
        });
    }

    public void onLoadMore() {
    }

    public void onRefresh() {

    }

    /**
     * The layout must contain tv_titlebar_right and iv_back, because both are used before any null
     * check; when rightTitle is empty the right text keeps its layout visibility and gets no click
     * listener.
     */
    public void setTitleBar(String title, boolean isShowBackBtn, String rightTitle, boolean titleBarIsShow, boolean bgStatus) {
        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        if (!TextUtils.isEmpty(rightTitle)) {
            tvTitlebarRight.setText(rightTitle);
            tvTitlebarRight.setVisibility(View.VISIBLE);
            tvTitlebarRight.setOnClickListener(this);
        }
        statusbar = findViewById(R.id.statusbar);
        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        // isShow sets the visibility of the status bar view and bgStatus is passed on to
        // StatusBarView for its colour.
        setStatusTitleBar(statusbar, titleBarIsShow, bgStatus);
        if (ivBack != null)
            ivBack.setVisibility(isShowBackBtn ? View.VISIBLE : View.GONE);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    /**
     * 设置状态栏
     *
     * @param statusbar
     */
    public void setStatusTitleBar(View statusbar, boolean isShow, boolean bgStatus) {
        //设置状态栏的颜色
        if (statusbar != null) {
            statusbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            StatusBarView.setStatusColor(this, statusbar, bgStatus);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // The reference is cleared only if it still points here, so destroying an older activity
        // does not erase a newer one that resumed since.
        if (ApiManage.mActivity == this)
            ApiManage.mActivity = null;
    }


    /**
     * 初始化加载数据失败及加载中的提示框
     */
    public void initLoadingAndFail() {
        lyRequestfail = findViewById(R.id.ly_requestfail);
        mLotView = findViewById(R.id.lotview);
        // The failure layout is optional, but when present it must hold tv_reason and rl_retry,
        // whose click is routed to onRetry.
        if (lyRequestfail != null) {
            tvReason = (TextView) lyRequestfail.findViewById(R.id.tv_reason);
            rlRetry = (RelativeLayout) lyRequestfail.findViewById(R.id.rl_retry);
            rlRetry.setOnClickListener(this);
        }
        lyRequestloading = findViewById(R.id.ly_requestloading);
    }

    public void showFailView(String reason) {
        // Hides the loading overlay first so the two overlays are not shown together.
        hideLoadingView();
        if (lyRequestfail != null) {
            tvReason.setText(reason);
            lyRequestfail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingView() {
        if (lyRequestloading != null)
            lyRequestloading.setVisibility(View.GONE);

        if (mLotView != null)
            mLotView.pauseAnimation();
    }

    /**
     * 显示加载中
     */
    public void showLoadingView() {
        if (lyRequestfail != null)
            lyRequestfail.setVisibility(View.GONE);

        if (lyRequestloading != null)
            lyRequestloading.setVisibility(View.VISIBLE);

        if (mLotView != null) {
            // Looping keeps the animation playing for as long as loading lasts, until
            // hideLoadingView pauses it.
            mLotView.loop(true);
            mLotView.playAnimation();
        }
    }


    /**
     * 隐藏加载中的提示框 及加载失败的提示框
     */
    public void hideLoadingAndFailRetry() {
        // Each call is null-guarded, so this is a no-op if initLoadingAndFail was never called.
        hideLoadingView();
        hideFailRetry();
    }

    /**
     * 隐藏加载失败的提示框
     */
    public void hideFailRetry() {
        if (lyRequestfail != null)
            lyRequestfail.setVisibility(View.GONE);
    }
}
