/*
 * Shows a goods market as one mixed list: hot goods first, then a row of category tabs, then pages
 * of goods for the selected category, which are added as the user scrolls. The requests run in a
 * fixed chain. sendAgentitemMarket fills the hot goods and then calls getCategoryListByParentId.
 * Its callback builds the tab row and the floating tab strip, and then starts getListByCatId for
 * the first tab. mCompleteGoodList is the one list behind the main adapter, and rows in it are
 * told apart by view type 0, 1 or 2. Pull-to-refresh and onResume clear this shared state and
 * restart the chain from the hot goods request.
 */
package com.calvovan.shop.live.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.FenXiaoTab;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.adapter.FenXiaoCaiDanAdapter;
import com.calvovan.shop.live.adapter.FenXiaoFragmentAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.util.Callback;
import com.calvovan.shop.live.view.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FenXiaoFragment extends BaseFragment {
    /**
     * Hot goods from the market request; its size is the list position of the tab row, which the
     * scroll listener uses to decide when to show the floating strip.
     */
    private List<Good> mHotGoods = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FenXiaoFragmentAdapter mFenXiaoFragmentAdapter;
    /**
     * Holder row whose records are the category tabs, shown with view type 1; it is replaced by a
     * new instance on every reset and added back by the category callback.
     */
    private  Good mGoodTabList = new Good();
    private List<Good> mGoodList = new ArrayList<>();
    /**
     * Backing list passed to the main adapter in initData, so every change here must be followed
     * by notifyDataSetChanged on that adapter.
     */
    private List<Good> mCompleteGoodList = new ArrayList<>();
    /**
     * Tabs for the floating horizontal strip, filled from the tab row's records so both lists use
     * the same indexes.
     */
    private List<FenXiaoTab> mFloatTabs = new ArrayList<>();
    /**
     * Currently selected category; stays null until categories arrive, so loadMore does nothing
     * before then.
     */
    private FenXiaoTab mCutternTab;
    private FenXiaoCaiDanAdapter mFenXiaoCaiDanAdapter;
    private RecyclerView mFloatRecycleView;
    /**
     * Set by the scroll listener before loadMore and cleared when a goods response is delivered,
     * so scrolling does not fire a request on every scroll event.
     */
    private boolean mIsLoading;
    private LinearLayoutManager linearLayoutManager;
    /**
     * mPageNo is the next goods page to request for the current category.
     */
    private int mPageNo = 1, mPageSize = 15;
    /**
     * Makes the lazy first load in onLazyRequestApi run only once.
     */
    private boolean mIsLoadDataFlag;
    /**
     * Incremented by each getListByCatId call so that only the newest goods response is handled.
     */
    private int mListRequestSeq;
    private CenterLayoutManager centerLayoutManager;

    public static FenXiaoFragment newInstance() {
        FenXiaoFragment fragment = new FenXiaoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after init and while visible: reset all list state and reload starting from the hot
        // goods request.
        if (mIsInitFlag && isVisibleFragment) {
            mPageNo = 1;
            mGoodTabList = new Good();
            mGoodList.clear();
            mCompleteGoodList.clear();
            mFloatTabs.clear();
            mFenXiaoFragmentAdapter.notifyDataSetChanged();
            // The strip adapter exists only after the first successful category response.
            if (mFenXiaoCaiDanAdapter != null) {
                mFenXiaoCaiDanAdapter.notifyDataSetChanged();
            }
            sendAgentitemMarket();
        }
    }

    @Nullable
    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and returned again on later calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fenxiao, container, false);
            ButterKnife.bind(mView);
        }
        return mView;
    }

    @Override
    protected void initView(@Nullable View view) {
        super.initView(view);
        initLoadingAndFail();
        mRecyclerView = mView.findViewById(R.id.vip_recycler_view);
        mFloatRecycleView=mView.findViewById(R.id.rv_float);
        mSwipeRefreshLayout = mView.findViewById(R.id.swipe);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 监听 是否滑动到 最后一个item
                int visibleItemCount=linearLayoutManager.getChildCount();
                int totalItemCount=linearLayoutManager.getItemCount();
                int pastVisibleItems=linearLayoutManager.findFirstVisibleItemPosition();
                Log.e("onScrolled","当前屏幕 可见的 Item 个数:"+visibleItemCount+",Item总共的个:"+totalItemCount+",当前屏幕 首个 可见的 Item 的position"+pastVisibleItems);
                // Shows the floating strip once the first visible position reaches the tab row.
                // For example, with 3 hot goods the tab row sits at position 3, so the strip
                // appears when position 3 or later is first on screen. The check is skipped when
                // there are no hot goods.
                if(mHotGoods!=null&&mHotGoods.size()>0){
                    if(pastVisibleItems>=mHotGoods.size()){
                        mFloatRecycleView.setVisibility(View.VISIBLE);
                    }else{
                        mFloatRecycleView.setVisibility(View.GONE);
                    }
                }
                // Example: 5 visible rows starting at position 10 with 15 in total gives 15 >= 15,
                // so the next page is loaded. A list shorter than the screen also meets this on
                // any scroll event.
                if(!mIsLoading&&
                        (visibleItemCount+pastVisibleItems)>=totalItemCount){
                        //滑动到最后一个condition为true
                    mIsLoading=true;
                    loadMore();
                    // 这里可以调用 上拉 加载跟多数据
                    Log.e("onScrolled","这是最后一个item啦");
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.font_F9482E);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as onResume; the spinner is stopped by the category callback or by a
                // failed hot goods response.
                mPageNo = 1;
                mGoodTabList = new Good();
                mGoodList.clear();
                mCompleteGoodList.clear();
                mFloatTabs.clear();
                mFenXiaoFragmentAdapter.notifyDataSetChanged();
                if (mFenXiaoCaiDanAdapter != null) {
                    mFenXiaoCaiDanAdapter.notifyDataSetChanged();
                }
                sendAgentitemMarket();
            }
        });
        // Horizontal manager for the floating strip, used to smooth-scroll a tapped tab into view.
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL
                , false);
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFloatRecycleView.setLayoutManager(centerLayoutManager);
        setTitleBar("选货市场", false,true,true);
        
    }
    private void loadMore(){
        if(mCutternTab!=null){
            getListByCatId(mCutternTab.getId());
        }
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
        if (!mIsLoadDataFlag && isVisibleFragment) {
            mIsLoadDataFlag = true;
            showLoadingView();
            sendAgentitemMarket();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Called when a tab in the in-list row is tapped; topPosition indexes the tabs, and the
        // same index is used for the floating strip.
        mFenXiaoFragmentAdapter = new FenXiaoFragmentAdapter(mCompleteGoodList, getActivity(), new Callback() {
            @Override
            public void onClickCaiDanTab(int topPosition, int childPosition) {
                super.onClickCaiDanTab(topPosition, childPosition);
                centerLayoutManager.smoothScrollToPosition(mFloatRecycleView,new RecyclerView.State(), topPosition);
                mCutternTab = mGoodTabList.getRecords().get(topPosition);
                //选中子分类，则 悬浮导航条的 对应子分类也应该选中
                if(mFloatTabs!=null&&mFloatTabs.size()>0){
                    for(FenXiaoTab floatTab:mFloatTabs){
                        floatTab.setSelected(false);
                    }
                    // Keeps the strip's selection in step with the tab tapped in the list.
                    mFloatTabs.get(topPosition).setSelected(true);
                    mFenXiaoCaiDanAdapter.notifyDataSetChanged();
                }
                // Page 1 makes the goods callback drop the previous category's goods before adding
                // the new ones.
                mPageNo=1;
                getListByCatId(mCutternTab.getId());
            }
        });
        mRecyclerView.setAdapter(mFenXiaoFragmentAdapter);


    }

    /**
     * Asks for page 1 with 15 items regardless of mPageNo; these are the hot goods rows.
     */
    private void sendAgentitemMarket() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", 1);
        jsonObject.put("pageSize", 15);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).agentitemMarket(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(agentitemMarketCallback, call, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    private ApiCallback<CommListPojo<Good>> agentitemMarketCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> result, int flag) {
            super.onApiDataResult(result, flag);
            hideLoadingAndFailRetry();
            if (result != null) {
                if (result.isStatus()) {
                    mHotGoods.clear();
                    if (result.getEntry() != null && result.getEntry().size() > 0) {
                        for (Good good : result.getEntry()) {
                            good.setViewType(0);
                        }
                        mHotGoods.addAll(result.getEntry());
                        // On a non-empty result the backing list is rebuilt from hot goods only,
                        // so the tab row and goods added later come after them. With no entries
                        // the list is left unchanged.
                        mCompleteGoodList.clear();
                        mCompleteGoodList.addAll(result.getEntry());
                        mFenXiaoFragmentAdapter.notifyDataSetChanged();

                    }
                    // Categories are requested after any successful status, even when there are no
                    // hot goods.
                    getCategoryListByParentId();
                } else {
                    // A failed status ends the chain here, so no categories or goods are loaded.
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtil.showToast(getActivity(), result.getMessage());
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    private void getCategoryListByParentId() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("parentCid", 0);
        jsonObject.put("pageNo", 0);
        jsonObject.put("pageSize", 0);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getCategoryListByParentIdV2(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(setCategoryListByParentIdCallback, call, new TypeReference<CommPojo<Good>>() {
        }.getType());
    }


    private ApiCallback<CommPojo<Good>> setCategoryListByParentIdCallback = new ApiCallback<CommPojo<Good>>() {
        @Override
        public void onApiDataResult(CommPojo<Good> result, int flag) {
            super.onApiDataResult(result, flag);
            hideLoadingAndFailRetry();
            // The refresh spinner stops here whether or not the category request succeeded.
            mSwipeRefreshLayout.setRefreshing(false);
            if (result != null) {
                if (result.isStatus()) {
                    if (result.getEntry() != null && result.getEntry().getRecords() != null && result.getEntry().getRecords().size() > 0) {
                        // The first tab starts selected and becomes the current category below.
                        result.getEntry().getRecords().get(0).setSelected(true);
                        mGoodTabList.setRecords(result.getEntry().getRecords());
                        mGoodTabList.setViewType(1);
                        // The tab row goes directly after the hot goods; goods rows are appended
                        // after it.
                        mCompleteGoodList.add(mGoodTabList);
                        mFloatTabs.clear();
                        mFloatTabs.addAll(mGoodTabList.getRecords());
                        mFenXiaoFragmentAdapter.notifyDataSetChanged();
                        // A new strip adapter is created on each category response, which replaces
                        // the one from the previous load.
                        mFenXiaoCaiDanAdapter=new FenXiaoCaiDanAdapter(mFloatTabs, new Callback() {
                            @Override
                            public void onClickCaiDanTab(int topPosition, int childPosition) {
                                super.onClickCaiDanTab(topPosition, childPosition);
                                mCutternTab = mFloatTabs.get(topPosition);
                                // Mirrors the strip selection into each type 1 row, at the same
                                // index, so both tab lists show the same tab.
                                for(Good good:mCompleteGoodList){
                                    if(good.getViewType()==1
                                            &&good.getRecords()!=null
                                            &&good.getRecords().size()>0){
                                        for(FenXiaoTab nfenxiaoTab:good.getRecords()){
                                            nfenxiaoTab.setSelected(false);
                                        }
                                        good.getRecords().get(topPosition).setSelected(true);
                                        mFenXiaoFragmentAdapter.notifyDataSetChanged();
                                    }
                                }
                                mPageNo=1;
                                getListByCatId(mCutternTab.getId());
                            }
                        }){
                            // Scrolls the tapped strip tab to the centre.
                            @Override
                            public void setOnClickTab(int topPosition) {
                                centerLayoutManager.smoothScrollToPosition(mFloatRecycleView,new RecyclerView.State(), topPosition);
                            }
                        };
                        mFloatRecycleView.setAdapter(mFenXiaoCaiDanAdapter);
                        // First tab's goods are requested at the current mPageNo, which a reset or
                        // the default sets to 1.
                        mCutternTab=mGoodTabList.getRecords().get(0);
                        getListByCatId(mGoodTabList.getRecords().get(0).getId());

                    }
                } else {
                    // Category failures go through onDataError instead of a toast.
                    onDataError(false, result.getMessage(), flag);
                }
            } else {
                onDataError(false, "", flag);
            }
        }
    };
    /**
     * Requests page mPageNo of mPageSize goods for the given category id. Only the result of the
     * latest request goes to getListByCatIdCallback.
     */
    private void   getListByCatId(int cid){
        // Example: tapping tab A sends seq 1, then tab B sends seq 2. If A's response arrives
        // last, 1 != 2 and it is dropped, so goods from two categories never mix.
        final int seq = ++mListRequestSeq;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("firstCategoryId", cid);
        jsonObject.put("pageNo", mPageNo);
        jsonObject.put("pageSize", mPageSize);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getListByCatId(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(new ApiCallback<CommListPojo<Good>>() {
            @Override
            public void onApiDataResult(CommListPojo<Good> result, int flag) {
                if (seq == mListRequestSeq) {
                    getListByCatIdCallback.onApiDataResult(result, flag);
                }
            }
        }, call, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    /**
     * Rebuilds the adapter list as hot goods (type 0), then the tab row (type 1), then goods (type
     * 2). All type-2 rows are removed and the whole accumulated mGoodList is appended again, so
     * goods always stay last. mPageNo advances only when a page has entries. An empty first page
     * removes the shown goods. A later empty page leaves the list and page number as they were,
     * and clearing mIsLoading lets the next scroll ask for the same page again.
     */
    private ApiCallback<CommListPojo<Good>> getListByCatIdCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> result, int flag) {
            super.onApiDataResult(result, flag);
            hideLoadingAndFailRetry();
            // Cleared for every delivered response, including failures, so scrolling can retry.
            mIsLoading=false;
            if (result != null) {
                if (result.isStatus()) {
                    if (result.getEntry() != null && result.getEntry().size() > 0) {
                        if(mPageNo==1){
                            // Page 1 starts a new category, so the earlier goods are dropped
                            // before the new page is added.
                            mGoodList.clear();
                        }
                        //删除当前集合中type为2的数据
                        if(mCompleteGoodList!=null&&mCompleteGoodList.size()>0){
                            // Rows are collected first and removed afterwards, because removing
                            // while iterating the same ArrayList would throw
                            // ConcurrentModificationException.
                            List<Good> remove=new ArrayList<>();
                            for(Good good:mCompleteGoodList){
                                if(good.getViewType()==2){
                                    remove.add(good);
                                }
                            }
                            mCompleteGoodList.removeAll(remove);
                        }
                        mGoodList.addAll(result.getEntry());
                        // Example: page 1 returns 15 entries, so mPageNo becomes 2 and the next
                        // scroll asks for page 2.
                        mPageNo++;
                        // Every accumulated good is tagged again as type 2, including those from
                        // earlier pages.
                        for(Good good:mGoodList){
                            good.setViewType(2);
                        }
                        mCompleteGoodList.addAll(mGoodList);
                        mFenXiaoFragmentAdapter.notifyDataSetChanged();
                    } else if (mPageNo == 1) {
                        // Removes only the goods rows by object; the hot goods and the tab row
                        // stay.
                        mCompleteGoodList.removeAll(mGoodList);
                        mGoodList.clear();
                        mFenXiaoFragmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed status leaves the list and page number unchanged.
                    ToastUtil.showToast(getActivity(), result.getMessage());
                }
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };


    @Override
    public void onRetry() {
        super.onRetry();
        // Retry restarts from the category request, so the hot goods already shown are kept.
        getCategoryListByParentId();
    }
}
