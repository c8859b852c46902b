/*
 * Shared base activity that sets up a transparent status bar, a loading dialog, an optional title
 * bar, a pull-to-refresh list and loading and failure panels, and routes their clicks to
 * overridable hooks. Each instance registers with the app's activity manager and becomes
 * ApiManage's current activity on create and resume, and releases both on destroy. Subclasses call
 * the init and setTitleBar methods after setting their layout, then drive the panels through
 * showLoadingView, showFailView and onDataError. onRetry, onRefresh, onLoadMore and
 * onClickTitleRight are the hooks they override.
 */
package com.calvovan.shop.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.example.kang_base.widgets.listview.PullToRefreshBase;
import com.example.kang_base.widgets.listview.PullToRefreshListView;
import com.calvovan.shop.live.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @Klass: 公共基类打底activity 不建议滥用
 */
public class BaseAct extends FragmentActivity implements View.OnClickListener {

    /**
     * These view fields stay null until initLoadingAndFail or setTitleBar finds them, and most
     * show and hide methods check for that.
     */
    LinearLayout lyRequestfail;
    TextView tvReason;
    RelativeLayout rlRetry;
    public ImageView iv_back;
    public TextView tvTitlebarRight;
    public TextView tvTitle;
    private RelativeLayout rlTitleBar;
    public View titlebarLine;
    LinearLayout lyRequestloading;
    private LottieAnimationView mLotView;
    public PullToRefreshListView mPullToRefreshListView;
    /**
     * Loading dialog, created in onCreate and null before it.
     */
    public Dialog dialog;

    public static final String TEXT = "text";
    public static final String PHONE = "phone";
    public static final String MODEL = "model";

    //虚拟tab左边 statusbar
    protected View statusbar;

    /**
     * Every touch-down first asks the utility to hide the soft keyboard for the focused view, then
     * dispatches as usual.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            Util.hideKeyboard(event, v, this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置透明状态栏
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // From API 23 the translucent flag is swapped for drawing the bar background in
        // transparent, with the layout behind the bar and dark status icons; older versions keep
        // only the translucent flag.
        if (Build.VERSION.SDK_INT >= 23) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppManager.getAppManager().addActivity(this);
        ApiManage.mActivity = this;
        // The dialog exists only after this line, so subclasses must call super.onCreate before
        // using it.
        dialog = Util.createLoadingDialog(BaseAct.this, getString(R.string.loading),false);
    }

    public void showDialog() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public void dissmissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes whichever activity returns to the foreground the current one again.
        ApiManage.mActivity = this;
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {

            // Back closes the soft keyboard before finishing.
            case R.id.iv_back:
                Util.closeInput(this);
                this.finish();
                break;
            case R.id.tv_titlebar_right:
                onClickTitleRight();
                break;
            // Retry goes to onRetry, which by default only shows the loading panel.
            case R.id.rl_retry:
                onRetry();
                break;
        }
    }

    public void onClickTitleRight() {

    }

    //刷新列表方法
    public void initPullToRefresh() {
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pl_listview);
        // Pulling starts disabled; a subclass must change the mode before onRefresh or onLoadMore
        // can fire.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    public void onRefresh() {}

    public void onLoadMore() {}

    public void setTitleBar(String title, int backColor, boolean isBack, String rightText, boolean isLight) {

        // A backColor of 0, which equals Color.TRANSPARENT, leaves the title bar's layout colour
        // in place.
        if (backColor != 0) {
            rlTitleBar = findViewById(R.id.rl_titlebar);
            rlTitleBar.setBackgroundColor(backColor);
        }

        setTitleBar(title, isBack, rightText, isLight);

    }

    /**
     * 设置标题 以及是否显示返回键
     */
    public void setTitleBar(String title, boolean isBack, String rightText, boolean isLight) {

        titlebarLine = findViewById(R.id.titlebar_line);
        // With an empty or null rightText the right button is neither shown nor wired, and
        // tvTitlebarRight keeps its previous value.
        if (!TextUtils.isEmpty(rightText)) {
            tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
            tvTitlebarRight.setText(rightText);
            tvTitlebarRight.setVisibility(View.VISIBLE);
            tvTitlebarRight.setOnClickListener(this);
        }

        tvTitle = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        statusbar = findViewById(R.id.statusbar);
        StatusBarView.setStatusBarLightMode(this, statusbar, isLight);

        // The back button and title are optional in the layout; a missing one is skipped.
        if (iv_back != null) {
            iv_back.setOnClickListener(this);
            iv_back.setVisibility(isBack ? View.VISIBLE : View.GONE);
        }
        if (tvTitle != null)
            tvTitle.setText(title);

    }

    public void setStatusTitleBar(View statusBar, boolean visibility, boolean isBlackTitle) {

        if (statusBar != null) {
            // Shows or hides the given bar and applies the dark-or-light colour choice; a null
            // view makes this a no-op.
            statusBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
            StatusBarView.setStatusColor(this, statusBar, isBlackTitle);
        }

    }

    public void hideKeyBordCallBack() {}


    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // Cleared only if this is still the current activity, so a newer activity that already
        // took over is not wiped.
        if (ApiManage.mActivity == this) {
            ApiManage.mActivity = null;
        }
    }

    /**
     * 初始化loading和fail视图
     */
    public void initLoadingAndFail() {
        // Must run after the layout is set; when the failure panel exists, its retry view is
        // expected inside it and gets this activity as click listener.
        lyRequestfail = (LinearLayout) findViewById(R.id.ly_requestfail);
        mLotView = (LottieAnimationView) findViewById(R.id.lotview);
        if (lyRequestfail != null) {
            tvReason = (TextView) lyRequestfail.findViewById(R.id.tv_reason);
            rlRetry = (RelativeLayout) lyRequestfail.findViewById(R.id.rl_retry);
            rlRetry.setOnClickListener(this);
        }
        lyRequestloading = (LinearLayout) findViewById(R.id.ly_requestloading);
    }

    public void showFailView(String reason) {
        // The loading panel is hidden first, so the failure panel replaces it.
        hideLoadingView();
        if (lyRequestfail != null) {
            tvReason.setText(reason);
            lyRequestfail.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (lyRequestloading != null)
            lyRequestloading.setVisibility(View.GONE);
        if (mLotView != null) {
            mLotView.pauseAnimation();
        }
    }

    public void showLoadingView() {
        if (lyRequestfail != null)
            lyRequestfail.setVisibility(View.GONE);
        if (lyRequestloading != null)
            lyRequestloading.setVisibility(View.VISIBLE);
        if (mLotView != null) {
            // The animation loops until hideLoadingView pauses it.
            mLotView.loop(true);
            mLotView.playAnimation();
        }
    }

    public void hideLoadingAndFailRetry() {
        hideLoadingView();
        hideFailRetry();
    }

    public void hideFailRetry() {
        if (lyRequestfail != null) {
            lyRequestfail.setVisibility(View.GONE);
        }
    }

    public void onRetry() {
        showLoadingView();
    }

    //请求数据错误 统一处理
    public void onDataError(boolean isNet, String msg, int code) {
        // isNet picks a toast for network errors and the failure panel otherwise; an empty msg
        // falls back to ApiManage's text for code, e.g. isNet false with msg "" shows the panel
        // with ApiManage.onDataError(code).
        if (isNet) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(this, msg);
            } else {
                ToastUtil.showToast(this, ApiManage.onDataError(code));
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showFailView(msg);
            } else {
                showFailView(ApiManage.onDataError(code));
            }
        }
    }

    //打开外部连接
    public void openOtherIntent(String url) {
        try {
            PackageManager pm = getPackageManager();
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            // The URL opens only if some installed activity handles the VIEW intent; otherwise, or
            // on any exception, nothing happens.
            List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
            if (!resInfos.isEmpty()) {
                startActivity(intent);
            }
        } catch (Exception ex) {}
    }

}
