/*
 * Shows a paged list of goods for one category in a RecyclerView, with pull-to-refresh, loading on
 * scroll to the end, and retry. The category id and the is-self flag come from the arguments set
 * by newInstance. The flag and the user's shop type choose which of three list endpoints
 * getListByCatId calls. Every request takes a sequence number, and only the latest response
 * reaches getListByCatIdCallback. That callback replaces the list on page 1, appends on later
 * pages, and advances mPageNo. Two update listeners keyed by the id let other code mark a good as
 * shelved or force a reload, and onDestroy removes them.
 */
package com.calvovan.shop.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.entity.old.UserBean;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.SpUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.adapter.Search2Adapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HomeTabFragment extends BaseFragment {

    /**
     * Category id from the arguments; it is sent as firstCategoryId and is also the suffix of both
     * update-listener keys.
     */
    private int id;

    private boolean mIsSelf;//是否是自己

    private Search2Adapter mSearch2Adapter;
    private List<Good> mGoodList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by the scroll listener before loadMore and cleared when an applied response arrives, so
     * scrolling cannot start a second page request while one is pending.
     */
    private boolean mIsLoading;
    /**
     * Next page to request; when it is 1, the next applied non-empty response replaces the list
     * instead of appending.
     */
    private int mPageNo = 1;
    /**
     * Incremented for every request; a callback whose captured value no longer equals this field
     * is dropped.
     */
    private int mRequestSeq;

    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    public static HomeTabFragment newInstance(int id, boolean isSelf) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("isSelf", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once, so later calls return the same view with its
        // fields already bound.
        if (mView == null) {
            mView = inflater.inflate(R.layout.market_tab, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initLoadingAndFail();
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            mIsSelf = bundle.getBoolean("isSelf");
        }
        // Key is "hometabfragment" plus the id, so id 7 gives "hometabfragment7"; the same string
        // is used to unregister in onDestroy.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("hometabfragment" + id, new IUpdateView() {
            @Override
            public void updateView(Object updateData) {
                super.updateView(updateData);
                if (mGoodList != null && mGoodList.size() > 0) {
                    // The item id is read from SpUtil; updateData is not used.
                    int itemId = SpUtil.getInstance().getInt("itemId");
                    for (Good good : mGoodList) {
                        if (good.getItemId() == itemId) {
                            good.setUpShelfStatus(true);
                            break;
                        }
                    }
                    // The list is only non-empty after initData has created the adapter, so the
                    // size check above also keeps this call from running on a null adapter.
                    mSearch2Adapter.notifyDataSetChanged();
                }
            }
        }));
        // Resets to page 1 so the reload replaces the list instead of appending to it.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("refreshhometabfragment" + id, new IUpdateView() {
            @Override
            public void updateView(Object updateData) {
                super.updateView(updateData);
                mPageNo = 1;
                getListByCatId(id);
            }
        }));
    }

    @Override
    protected void initData() {
        super.initData();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        vipRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter shares mGoodList itself, so the callback's clear and addAll only need a
        // notify to show.
        mSearch2Adapter = new Search2Adapter(mGoodList, getActivity());
        mSearch2Adapter.setCid(id);
        mSearch2Adapter.setSelf(mIsSelf);
        vipRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = mLinearLayoutManager.getChildCount();
                int itemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                // With 5 children attached, the first visible item at position 10 and 15 items, 5
                // + 10 >= 15 is true and the next page is requested.
                if (!mIsLoading && (childCount + firstVisibleItemPosition >= itemCount)) {
                    mIsLoading = true;
                    loadMore();
                }
            }
        });
        vipRecyclerView.setAdapter(mSearch2Adapter);
        swipe.setColorSchemeResources(R.color.font_F9482E);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getListByCatId(id);
            }
        });
        // Starts the first load here if the fragment is already visible; otherwise onViewVisible
        // starts it later.
        onLazyRequestApi();
    }

    private void loadMore() {
        // Requests the current mPageNo, which the last non-empty response has already advanced.
        getListByCatId(id);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if (mIsInitFlag) {
            onLazyRequestApi();
        }
    }

    private boolean mIsLoadDataFlag;

    @Override
    public void onLazyRequestApi() {
        super.onLazyRequestApi();
        // The flag makes this first load run once per instance; later loads come from refresh,
        // scroll, retry or the refresh listener.
        if (!mIsLoadDataFlag && isVisibleFragment) {
            mIsLoadDataFlag = true;
            showLoadingView();
            getListByCatId(id);
        }
    }

    private void getListByCatId(int id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("firstCategoryId", id);
        jsonObject.put("pageNo", mPageNo);
        jsonObject.put("pageSize", 15);
        // The number is captured per request, so an older response that arrives after a refresh
        // cannot overwrite newer data.
        final int requestSeq = ++mRequestSeq;
        ApiCallback<CommListPojo<Good>> callback = new ApiCallback<CommListPojo<Good>>() {
            @Override
            public void onApiDataResult(CommListPojo<Good> data, int code) {
                // Only the response to the latest request is applied to the list.
                if (requestSeq == mRequestSeq) {
                    getListByCatIdCallback.onApiDataResult(data, code);
                }
            }
        };
        if (mIsSelf) {
            UserBean userBean = UserManger.getUserBean();
            // A null user, or any shop type other than "CLOUD_SHOP", falls through to the plain
            // self list.
            if (userBean != null && "CLOUD_SHOP".equals(userBean.getShopType())) {
                Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getCloudMasterSelfList(RequestBodyUtil.setBody(jsonObject));
                ApiManage.onCommRequestApi(callback, call, new TypeReference<CommListPojo<Good>>() {
                }.getType());
            } else {
                Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getSelfList(RequestBodyUtil.setBody(jsonObject));
                ApiManage.onCommRequestApi(callback, call, new TypeReference<CommListPojo<Good>>() {
                }.getType());
            }
        } else {
            Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getListByCatId(RequestBodyUtil.setBody(jsonObject));
            ApiManage.onCommRequestApi(callback, call, new TypeReference<CommListPojo<Good>>() {
            }.getType());
        }
    }

    private ApiCallback<CommListPojo<Good>> getListByCatIdCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> data, int code) {
            super.onApiDataResult(data, code);
            // The loading view, the scroll guard and the refresh spinner are reset before the data
            // is checked, so every outcome ends the loading state.
            hideLoadingAndFailRetry();
            mIsLoading = false;
            swipe.setRefreshing(false);
            if (data != null) {
                if (data.isStatus()) {
                    if (data.getEntry() != null && data.getEntry().size() > 0) {
                        // On page 1 the old items are cleared first, which makes a refresh replace
                        // the list rather than extend it.
                        if (mPageNo == 1) {
                            mGoodList.clear();
                            mSearch2Adapter.notifyDataSetChanged();
                        }
                        // The page advances only after a non-empty page; an empty later page
                        // leaves both mPageNo and the list as they are.
                        mPageNo++;
                        mGoodList.addAll(data.getEntry());
                        mSearch2Adapter.notifyDataSetChanged();
                    } else {
                        if (mPageNo == 1) {
                            mGoodList.clear();
                            mSearch2Adapter.notifyDataSetChanged();
                            // The list was cleared just above, so the first argument is always
                            // false here.
                            onDataError(mGoodList.size() > 0, getString(R.string.emtpy_msg), data.getResponseCode());
                        }
                    }
                } else {
                    // When status is false, the server message is shown; the first argument tells
                    // onDataError whether items are still on screen.
                    onDataError(mGoodList.size() > 0, data.getMessage(), data.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(mGoodList.size() > 0, getString(R.string.net_bad), code);
            }
        }
    };

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry restarts from page 1, so a successful response replaces whatever is listed.
        mPageNo = 1;
        getListByCatId(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same keys as in initView; id does not change after it is read from the arguments.
        IUpdateViewManager.getInstance().unRegistIUpdateView("hometabfragment" + id);
        IUpdateViewManager.getInstance().unRegistIUpdateView("refreshhometabfragment" + id);
    }
}
