/*
 * Shows a paged list of an anchor's live broadcasts, filtered by the liveStatus integer in the
 * fragment arguments, with pull-to-refresh, load-on-scroll and a create button. Every fetch goes
 * through sendAnchorLiveList, which posts the current mPage and status and hands the reply to
 * sendAnchorLiveListCallback. That callback rebuilds or extends mAnchorLiveList, advances mPage
 * and chooses between the empty panel, the commission banner and the error view. mIsLoading is
 * shared by the scroll listener, the refresh listener and the callback, so those two triggers do
 * not start a request while one is pending. The create button first asks the server for
 * verification status, then opens either the live creation screen or the OCR screen.
 */
package com.calvovan.shop.live.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.OcrAct;
import com.calvovan.shop.live.activity.live.CreateLiveAct;
import com.calvovan.shop.live.adapter.LiveManageAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.AnchorLive;
import com.calvovan.shop.live.pojo.AnchorLiveList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LiveManageFragment extends BaseFragment {
    /**
     * Argument key for the status; the same value is sent as the "liveStatus" request parameter,
     * and status 2 enables the create-live panel and the commission banner.
     */
    public static final String TYPE = "liveStatus";
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list object.
     */
    private List<AnchorLive> mAnchorLiveList = new ArrayList<>();
    /**
     * mIsLoading is set before a scroll or refresh request and cleared only in the list callback;
     * mIsLoadDataFlag makes the lazy first load run once.
     */
    private boolean mIsLoading = false,
            mIsLoadDataFlag;
    /**
     * Next page to request; reset to 1 by refresh, resume and retry, and set to the returned
     * pageNum plus 1 after a non-empty page.
     */
    private int mPage = 1;
    private LiveManageAdapter mLiveManageAdapter;
    private TextView mTvCreate;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ly_create_live_empty)
    LinearLayout lyCreateLiveEmpty;
    @BindView(R.id.tv_commissionRate)
    TextView tvCommissionRate;
    @BindView(R.id.ly_commissionRate)
    LinearLayout lyCommissionRate;

    /**
     * Keeps the status in the arguments so it survives fragment recreation; every request reads it
     * back through getArguments.
     */
    public static LiveManageFragment newInstance(int liveStatus) {
        LiveManageFragment manageFragment = new LiveManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, liveStatus);
        manageFragment.setArguments(bundle);
        return manageFragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view, so inflating and binding happen once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.live_manage_fragment, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initLoadingAndFail();

        mRecyclerView = mView.findViewById(R.id.vip_recycler_view);
        mSwipeRefreshLayout = mView.findViewById(R.id.swipe);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.font_F9482E);
        mTvCreate = mView.findViewById(R.id.tv_create);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLiveManageAdapter = new LiveManageAdapter(mAnchorLiveList, getActivity());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = mLinearLayoutManager.getChildCount();         //显示的item数量
                int totalItemCount = mLinearLayoutManager.getItemCount();            //总的item数量
                int pastVisibleItemCount = mLinearLayoutManager.findFirstVisibleItemPosition();  //获取当前第一个可见条目的下标
                // Loads when the last item is on screen: 5 visible rows starting at index 15 of 20
                // gives 20 >= 20; with an empty list the total is 0, so any scroll qualifies.
                if (!mIsLoading && visibleItemCount + pastVisibleItemCount >= totalItemCount) {
                    mIsLoading = true;     //如果滑动到底部可见视图上，就加载数据
                    loadMore();
                    Log.e("onScrolled", "这是最后一个item啦");
                }
            }
        });

        mRecyclerView.setAdapter(mLiveManageAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending request wins: the spinner is stopped and no second page-1 request is
                // sent.
                if (mIsLoading) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mIsLoading = true;
                mPage = 1;
                sendAnchorLiveList();
            }
        });
        mTvCreate.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 when a visible, initialised fragment resumes; mIsLoading is neither
        // checked nor set on this path.
        if (mIsInitFlag && isVisibleFragment) {
            mPage = 1;
            sendAnchorLiveList();
        }
    }

    private void loadMore() {
        sendAnchorLiveList();
    }

    @Override
    protected void initData() {
        super.initData();
        onLazyRequestApi();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if (mIsInitFlag) {
            onLazyRequestApi();
        }
    }

    @Override
    public void onLazyRequestApi() {
        super.onLazyRequestApi();
        // The full-screen loading view is shown only for this one-time first load; later reloads
        // use the refresh spinner or nothing.
        if (isVisibleFragment && !mIsLoadDataFlag) {
            mIsLoadDataFlag = true;
            showLoadingView();
            sendAnchorLiveList();
        }
    }

    private void sendAnchorLiveList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        // Relies on arguments being present, which holds when the fragment is built through
        // newInstance.
        map.put("liveStatus", getArguments().getInt(TYPE));
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).anchorLiveList(map);
        ApiManage.onCommRequestApi(sendAnchorLiveListCallback, call, new TypeReference<CommPojo<AnchorLiveList>>() {
        }.getType());

    }

    private ApiCallback<CommPojo<AnchorLiveList>> sendAnchorLiveListCallback = new ApiCallback<CommPojo<AnchorLiveList>>() {
        @Override
        public void onApiDataResult(CommPojo<AnchorLiveList> commPojo, int id) {
            super.onApiDataResult(commPojo, id);
            // Replies that arrive after the fragment is detached are ignored, since the views and
            // getString need an attached fragment.
            if (isAdded()) {
                mSwipeRefreshLayout.setRefreshing(false);
                mIsLoading = false;
                hideLoadingAndFailRetry();
                // Both panels are hidden first, so each reply decides them again from the current
                // list.
                lyCreateLiveEmpty.setVisibility(View.GONE);
                lyCommissionRate.setVisibility(View.GONE);
                if (commPojo != null) {
                    if (commPojo.isStatus()) {
                        // A page-1 reply replaces the list, so refresh, resume and retry clear old
                        // rows before adding new ones.
                        if (commPojo.getEntry() != null && commPojo.getEntry().getPageNum() == 1) {
                            mAnchorLiveList.clear();
                            mLiveManageAdapter.notifyDataSetChanged();
                        }
                        // An empty page leaves mPage unchanged, so the next scroll asks for the
                        // same page again.
                        if (commPojo.getEntry() != null && commPojo.getEntry().getList() != null && commPojo.getEntry().getList().size() > 0) {
                            mAnchorLiveList.addAll(commPojo.getEntry().getList());
                            mLiveManageAdapter.notifyDataSetChanged();
                            mPage = commPojo.getEntry().getPageNum() + 1;
                        }
                        if (getArguments().getInt(TYPE) == 2 && mAnchorLiveList.size() == 0) {
                            lyCreateLiveEmpty.setVisibility(View.VISIBLE);
                        }
                        // The banner reads only the first item: isSupportRedirect 1 with
                        // commissionRate 10 shows the text with 10%.
                        if (getArguments().getInt(TYPE) == 2 && mAnchorLiveList.size() > 0 && mAnchorLiveList.get(0).getIsSupportRedirect() == 1) {
                            lyCommissionRate.setVisibility(View.VISIBLE);
                            tvCommissionRate.setText("已允许转播，您的利润设置：" + mAnchorLiveList.get(0).getCommissionRate() + "%商品加价利润");
                        }
                        // For other statuses an empty list goes to the error view with a no-data
                        // message; the first argument is false here because the list is empty.
                        if (getArguments().getInt(TYPE) != 2 && mAnchorLiveList.size() == 0) {
                            onDataError(mAnchorLiveList.size() > 0, "暂无数据", 0);
                        }
                    } else {
                        // The first argument tells onDataError whether rows are already on screen.
                        onDataError(mAnchorLiveList.size() > 0, commPojo.getMessage(), id);
                    }
                } else {
                    onDataError(mAnchorLiveList.size() > 0, getString(R.string.net_bad), id);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_create:
                //判断是否审核通过
                sendVerifyStatus();
                break;
        }
    }

    private void sendVerifyStatus() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).verifyStatus();
        ApiManage.onCommRequestApi(sendVerifyStatusCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<Boolean>> sendVerifyStatusCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> commPojo, int id) {
            super.onApiDataResult(commPojo, id);
            if (commPojo != null) {
                if (commPojo.getEntry() != null) {
                    // true opens live creation and false opens OCR verification; a null entry does
                    // nothing, and a null reply shows a network toast only when attached.
                    if (commPojo.getEntry()) {
                        IntentUtil.push(getActivity(), CreateLiveAct.class, -1);
                    } else {
                        IntentUtil.push(getActivity(), OcrAct.class, -1);
                    }
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry always restarts from page 1.
        mPage = 1;
        sendAnchorLiveList();
    }
}
