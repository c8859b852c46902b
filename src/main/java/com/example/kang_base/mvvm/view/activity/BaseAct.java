/*
 * Base activity that, on creation, makes the status bar transparent, registers itself with
 * AppManager and as ApiManage's current activity, and builds one loading dialog that onDestroy
 * dismisses and unregisters. Subclasses drive the title bar, pull-to-refresh list and
 * loading/fail/retry panels through init and show/hide methods. Those methods look views up with
 * findViewById, so the layout must already be in place. Clicks and pull gestures are routed into
 * empty hooks (onClickTitleRight, onRetry, onRefresh, onLoadMore) for subclasses to override.
 */
package com.example.kang_base.mvvm.view.activity;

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
import com.example.kang_base.R;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.AppManager;
import com.example.kang_base.utils.StatusBarView;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.example.kang_base.widgets.listview.PullToRefreshBase;
import com.example.kang_base.widgets.listview.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseAct extends FragmentActivity implements View.OnClickListener {
    public Dialog dialog;
    public ImageView iv_back;
    public PullToRefreshListView mPullToRefreshListView;
    public TextView tvTitlebarRight, tvTitle;
    protected View statusbar;
    public View titlebarLine;
    public static final String MODEL = "model";
    public static final String TEXT = "text";
    public static final String PHONE = "phone";
    private RelativeLayout rlTitleBar;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN triggers the keyboard check, so it runs once per gesture. The event is
        // still passed to super, so touches keep reaching the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Util.hideKeyboard(event, getCurrentFocus(), this);
        }

        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Below API 23 only the translucent flag stays. From API 23 it is cleared again and
        // replaced by a transparent bar the window draws itself, with fullscreen layout so content
        // sits under the bar, and the light-status-bar flag for dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置状态栏字体为黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppManager.getAppManager().addActivity(this);
        // Static pointer to the latest created activity; onDestroy clears it only if it still
        // points here, so a newer activity that overwrote it keeps its entry.
        ApiManage.mActivity = this;
        // One dialog per activity. showDialog and dissmissDialog null-check it because they may
        // run before onCreate has built it.
        dialog = Util.createLoadingDialog(this, getString(R.string.loading), false);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dissmissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 隐藏键盘回调
     */
    public void hideKeyBordCallBack() {

    }

    protected void onResume() {
        super.onResume();
        // Analytics session calls are paired: onResume here and onPause below for the same
        // activity.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Only views this class registered reach here: iv_back and tv_titlebar_right in
        // setTitleBar, and rl_retry in initLoadingAndFail. iv_back only closes the input here and
        // does not finish the activity.
        int id = v.getId();
        if (id == R.id.iv_back) {
            Util.closeInput(this);
        } else if (id == R.id.tv_titlebar_right) {
            onClickTitleRight();

        } else if (id == R.id.rl_retry) {
            onRetry();

        }
    }

    public void onClickTitleRight() {

    }

    protected void onDestroy() {
        // A dialog still showing is dismissed before teardown so its window is not left attached
        // to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (ApiManage.mActivity == this) {
            ApiManage.mActivity = null;
        }
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Requires a pl_listview in the layout, since the result is used without a null check. Mode
     * starts DISABLED, so neither pull direction fires until a subclass sets a mode. Pull-down
     * then calls onRefresh and pull-up calls onLoadMore.
     */
    public void initPullToRefresh() {
        mPullToRefreshListView = findViewById(R.id.pl_listview);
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


    public void onLoadMore() {

    }

    public void onRefresh() {

    }

    public void setTitleBar(String title, int color, boolean haveBack, String rightText, boolean isLightMode) {
        // Zero means keep the layout's own background; any other value, e.g. 0xFFFFFFFF for white,
        // needs rl_titlebar to exist.
        if (color != 0) {
            rlTitleBar = findViewById(R.id.rl_titlebar);
            rlTitleBar.setBackgroundColor(color);
        }
        setTitleBar(title, haveBack, rightText, isLightMode);
    }

    /**
     * 设置title
     *
     * @param title
     * @param haveBack
     */
    public void setTitleBar(String title, boolean haveBack, String rightText, boolean isLightMode) {
        titlebarLine = findViewById(R.id.titlebar_line);
        // A null or empty rightText leaves the right view as the layout defines it. Only non-empty
        // text shows it and routes its clicks to onClickTitleRight.
        if (!TextUtils.isEmpty(rightText)) {
            tvTitlebarRight = findViewById(R.id.tv_titlebar_right);
            tvTitlebarRight.setText(rightText);
            tvTitlebarRight.setVisibility(View.VISIBLE);
            tvTitlebarRight.setOnClickListener(this);
        }
        tvTitle = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        statusbar = findViewById(R.id.statusbar);
        StatusBarView.setStatusBarLightMode(this, statusbar, isLightMode);
        // iv_back and tv_title are optional; layouts without them skip those steps.
        if (iv_back != null) {
            iv_back.setOnClickListener(this);
            iv_back.setVisibility(haveBack ? View.VISIBLE : View.GONE);
        }
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    /**
     * 设置status_title_bar
     *
     * @param titleBarView
     * @param isHidden
     */
    public void setStatusTitleBar(View titleBarView, boolean isHidden, boolean isLightMode) {
        if (titleBarView != null) {
            // true shows the view and false sets it GONE, despite the parameter name.
            titleBarView.setVisibility(isHidden ? View.VISIBLE : View.GONE);
            StatusBarView.setStatusColor(this, titleBarView, isLightMode);
        }
    }

    /**
     * Filled by initLoadingAndFail; each stays null when the layout lacks that view, which every
     * show/hide method below checks.
     */
    private LottieAnimationView mLotView;
    LinearLayout lyRequestfail;
    LinearLayout lyRequestloading;
    TextView tvReason;
    RelativeLayout rlRetry;

    public void initLoadingAndFail() {

        lyRequestfail = (LinearLayout) findViewById(R.id.ly_requestfail);
        mLotView = (LottieAnimationView) findViewById(R.id.lotview);
        // tv_reason and rl_retry are looked up inside the fail panel and used unchecked, so a
        // layout with ly_requestfail must contain both.
        if (lyRequestfail != null) {
            tvReason = (TextView) lyRequestfail.findViewById(R.id.tv_reason);
            rlRetry = (RelativeLayout) lyRequestfail.findViewById(R.id.rl_retry);
            rlRetry.setOnClickListener(this);
        }
        lyRequestloading = (LinearLayout) findViewById(R.id.ly_requestloading);
    }

    /**
     * 加载失败数据
     */
    public void showFailView(String replyCode) {
        // The loading panel is hidden first so the two panels are never shown together.
        hideLoadingView();
        if (lyRequestfail != null) {
            tvReason.setText(replyCode);
            lyRequestfail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoadingView() {
        if (lyRequestloading != null) {
            lyRequestloading.setVisibility(View.GONE);
        }
        if (mLotView != null)
            mLotView.pauseAnimation();
    }

    /**
     * 数据加载中
     */
    public void showLoadingView() {
        if (lyRequestfail != null) {
            lyRequestfail.setVisibility(View.GONE);
        }
        if (lyRequestloading != null) {
            lyRequestloading.setVisibility(View.VISIBLE);
        }
        if (mLotView != null) {
            // Looping is set before play so the animation repeats until hideLoadingView pauses it.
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

    /**
     * The default only switches to the loading panel; subclasses override it to repeat the
     * request.
     */
    public void onRetry() {
        showLoadingView();
    }

    public void onDataError(boolean isToast, String message, int code) {
        // isToast chooses a toast or the fail panel. In both cases a non-empty message wins;
        // otherwise ApiManage.onDataError(code) supplies the text.
        if (isToast) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(this, message);
            } else {
                ToastUtil.showToast(this, ApiManage.onDataError(code));
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                showFailView(message);
            } else {
                showFailView(ApiManage.onDataError(code));
            }
        }

    }

    public void openOtherIntent(String url) {
        try {
            PackageManager packageManager = getPackageManager();
            Uri u = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, u);
            // Handling activities are queried first, so startActivity runs only when something can
            // open the URI. Any exception, such as one from a null url, is swallowed.
            List<ResolveInfo> resList = packageManager.queryIntentActivities(intent, 0);
            if (!resList.isEmpty()) {
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

}
