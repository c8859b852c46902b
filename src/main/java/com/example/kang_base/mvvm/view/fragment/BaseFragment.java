/*
 * Base fragment whose subclasses assign mView in newView. onCreateView returns that field, then
 * onActivityCreated runs initView (fail/loading panel lookups and the loading dialog) and
 * initData. Both run only if mView was set and the fragment is added. Pager visibility hints and
 * hide/show changes are funnelled into onHiddenOrVisible, which updates isVisibleFragment and
 * calls the visible/hidden hooks. Title bar, pull-to-refresh and panel helpers search mView
 * instead of the activity, and the back button finishes the host activity.
 */
package com.example.kang_base.mvvm.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.example.kang_base.R;
import com.example.kang_base.http.RxErrorHandler;
import com.example.kang_base.utils.DialogUtil;
import com.example.kang_base.utils.StatusBarView;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.widgets.listview.PullToRefreshBase;
import com.example.kang_base.widgets.listview.PullToRefreshListView;

import java.util.List;

public class BaseFragment extends Fragment implements View.OnClickListener {

    protected View mView;
    protected boolean mIsLoadDataFlag;
    public boolean mIsInitFlag = false;
    private Dialog dialog;
    public boolean isVisibleFragment;
    public PullToRefreshListView mPullToRefreshListView;
    public View statusbar;
    public static final String KEY = "key";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Exceptions from newView are printed and dropped; mView may then still be null, which
        // makes onActivityCreated skip initialisation.
        try {

            newView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager adapters report visibility through this hint, while show/hide transactions go
        // through onHiddenChanged. That one inverts its flag, so both feed the same "shown"
        // boolean.
        onHiddenOrVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenOrVisible(!hidden);
    }

    /**
     * 显示
     */
    public void onViewVisible() {

    }

    /**
     * 隐藏
     */
    public void onViewHidden() {

    }

    /**
     * 显示隐藏通用
     *
     * @param show
     */
    public void onHiddenOrVisible(boolean show) {
        if (show) {
            // The flag is set before the hook runs, so overrides can read the new state.
            isVisibleFragment = true;
            onViewVisible();
        } else {
            isVisibleFragment = false;
            onViewHidden();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards initView and initData against a null view or a fragment that is not attached.
        if (mView != null && isAdded()) {
            // 记得判断一下View 和  Activity是否是绑定的 避免一些空指针错误
            initView(mView);
            initData();
        }
    }

    /**
     * 加载布局文件
     */
    protected View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The return value is ignored by onCreateView, so a subclass must assign mView itself.
        return mView;
    }

    /**
     * 初始化布局控件
     */
    protected void initView(View view) {
        initLoadingAndFail();
        // DialogUtil gets getActivity(), which is non-null here because onActivityCreated only
        // calls initView while the fragment is added.
        dialog = DialogUtil.createLoadingDialog(getActivity(), getString(R.string.loading), false);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Overrides need to call super for mIsInitFlag to become true.
        mIsInitFlag = true;
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onLazyRequestApi() {
    }

    public void initLoadingAndFail() {


        // Same lookups as the activity's version, but inside mView. A fail panel must contain
        // tv_reason and rl_retry, which are used unchecked.
        lyRequestfail = (LinearLayout) mView.findViewById(R.id.ly_requestfail);
        mLotView = mView.findViewById(R.id.lotview);
        if (lyRequestfail != null) {
            tvReason = (TextView) lyRequestfail.findViewById(R.id.tv_reason);
            rlRetry = (RelativeLayout) lyRequestfail.findViewById(R.id.rl_retry);
            rlRetry.setOnClickListener(this);
        }
        lyRequestloading = (LinearLayout) mView.findViewById(R.id.ly_requestloading);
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
     * 加载失败数据
     */
    public void showFailView(String replyCode) {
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
        if (mLotView != null)
            mLotView.pauseAnimation();
        if (lyRequestloading != null) {
            lyRequestloading.setVisibility(View.GONE);
        }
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
            mLotView.loop(true);
            mLotView.playAnimation();
        }


    }

    public void hideLoadingAndFailRetry() {
        hideLoadingView();
        hideFailRetry();
    }

    /**
     * 重试，一般用于网络失败点击重试使用
     */
    public void onRetry() {
        showLoadingView();
    }

    public void hideFailRetry() {
        if (lyRequestfail != null) {
            lyRequestfail.setVisibility(View.GONE);
        }
    }


    public void initPullToRefreshList() {
        mPullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pl_listview);
        // Starts DISABLED, so a subclass must set a mode before either pull calls onRefresh or
        // onLoadMore. pl_listview must exist in mView.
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

    /**
     * Title bar views filled by setTitleBar or findTitleId.
     */
    RelativeLayout rlTitlebar;
    private TextView tv_title;
    private LottieAnimationView mLotView;
    LinearLayout lyRequestfail;
    LinearLayout lyRequestloading;
    TextView tvReason;
    RelativeLayout rlRetry;
    private ImageView iv_back;

    public void setTitleBar(String title, boolean haveBack, boolean visible, boolean isLightMode) {
        rlTitlebar = (RelativeLayout) mView.findViewById(R.id.rl_titlebar);
        statusbar = mView.findViewById(R.id.statusbar);
        // visible goes in as setStatusTitleBar's isHidden argument; true shows the status bar
        // view.
        setStatusTitleBar(statusbar, visible, isLightMode);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        iv_back = (ImageView) mView.findViewById(R.id.iv_back);
        if (iv_back != null) {
            iv_back.setOnClickListener(this);
            iv_back.setVisibility(haveBack ? View.VISIBLE : View.GONE);
        }
        if (haveBack) {
            if (iv_back != null)
                iv_back.setOnClickListener(this);
        }
        if (tv_title != null)
            tv_title.setText(title);
    }

    /**
     * Unlike setTitleBar, this sets iv_back's listener without a null check, so the layout must
     * contain iv_back.
     */
    public void findTitleId() {
        rlTitlebar = (RelativeLayout) mView.findViewById(R.id.rl_titlebar);
        statusbar = mView.findViewById(R.id.statusbar);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        iv_back = (ImageView) mView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    public void setStatusTitleBar(View titleBarView, boolean isHidden, boolean isLightMode) {
        if (titleBarView != null) {
            titleBarView.setVisibility(isHidden ? View.VISIBLE : View.GONE);
            StatusBarView.setStatusColor(getActivity(), titleBarView, isLightMode);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_retry) {
            onRetry();

        } else if (id == R.id.iv_back) {
            // The host activity is finished only while the fragment is added, because
            // getActivity() may be null otherwise.
            if (isAdded())
                getActivity().finish();
        }
    }


    public void onDataError(boolean isToast, String message, int code) {
        // The toast branch needs a non-null activity. For example, isToast=true with
        // getActivity()==null falls through to the fail panel. With an activity present but the
        // fragment not added, nothing is shown.
        if (isToast && getActivity() != null) {
            if (isAdded()) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(getActivity(), message);
                } else {
                    ToastUtil.showToast(getActivity(), RxErrorHandler.Companion.onDataError(code));
                }
            }

        } else {
            if (!TextUtils.isEmpty(message)) {
                showFailView(message);
            } else {
                showFailView(RxErrorHandler.Companion.onDataError(code));
            }
        }
    }

    public void openOtherIntent(String url) {
        try {
            // A null activity or url throws inside the try and is swallowed; startActivity runs
            // only when some activity resolves the URI.
            PackageManager packageManager = getActivity().getPackageManager();
            Uri u = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, u);
            List<ResolveInfo> resList = packageManager.queryIntentActivities(intent, 0);
            if (!resList.isEmpty()) {
                startActivity(intent);
            }
        } catch (Exception e) {

        }

    }
}
