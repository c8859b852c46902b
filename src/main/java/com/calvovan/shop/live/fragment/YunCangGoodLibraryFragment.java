/*
 * Shows a paged list of Good items in a RecyclerView, fetched 15 at a time from one of two
 * endpoints picked by the isSelf argument. newInstance stores the category id and the flag in
 * arguments, and initData reads them before setting up the adapter, the scroll listener and
 * pull-to-refresh. The first page is requested lazily once the fragment is visible. Later pages
 * come from scrolling to the end, while refresh and retry restart at page 1. mIsLoading keeps one
 * scroll or refresh request in flight at a time, and the shared callback clears it, fills
 * mGoodList and advances mPageNo.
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
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.utils.RequestBodyUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.adapter.YunCangGoodLibraryAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class YunCangGoodLibraryFragment extends BaseFragment {
    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;

    /**
     * Argument key for the int passed to newInstance; initData copies it into id, which is then
     * sent as firstCategoryId.
     */
    private final static String TYPE = "type";

    private LinearLayoutManager mLinearLayoutManager;

    private List<Good> mGoodList = new ArrayList<>();

    private YunCangGoodLibraryAdapter mYunCangGoodLibraryAdapter;

    /**
     * Set once by onLazyRequestApi so the lazy first load happens only once per instance, however
     * often the fragment becomes visible.
     */
    private boolean mIsLoadDataFlag;

    /**
     * True while a scroll or refresh request is outstanding; it is cleared only in the callback,
     * so neither path starts a second request meanwhile.
     */
    private boolean mIsLoading;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * The next page to request, starting at 1; the callback increments it only after a non-empty
     * page, so an empty page leaves it unchanged and a later scroll asks for that same page again.
     */
    private int mPageNo = 1;
    private int id;

    private boolean mIsSelf;


    public YunCangGoodLibraryFragment() {
    }

    public static YunCangGoodLibraryFragment newInstance(int type, boolean isSelf) {
        YunCangGoodLibraryFragment fragment = new YunCangGoodLibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putBoolean("isSelf", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call; later calls return the cached mView, so the
        // bound fields keep pointing at the same views.
        if (mView == null) {
            mView = inflater.inflate(R.layout.yun_cang_good_library_fragment, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initLoadingAndFail();
    }

    @Override
    protected void initData() {
        super.initData();

        // Without arguments, id stays 0 and mIsSelf stays false, so the non-self endpoint is
        // queried with firstCategoryId 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt(TYPE);
            mIsSelf = bundle.getBoolean("isSelf");
        }
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        vipRecyclerView.setLayoutManager(mLinearLayoutManager);
        mYunCangGoodLibraryAdapter = new YunCangGoodLibraryAdapter(getActivity(), mGoodList);
        mYunCangGoodLibraryAdapter.setSelf(mIsSelf);
        vipRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: 5 visible rows starting at position 10 in a 15-item list gives 5 + 10
                // >= 15, so the next page is requested; onScrolled fires on every small move, and
                // mIsLoading stops repeats.
                int childCount = mLinearLayoutManager.getChildCount();
                int itemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                // 判断是否滚动到底部
                if (!mIsLoading && (childCount + firstVisibleItemPosition) >= itemCount) {
                    mIsLoading = true;
                    loadMore();
                }
            }
        });
        vipRecyclerView.setAdapter(mYunCangGoodLibraryAdapter);
        swipe.setColorSchemeResources(R.color.font_F9482E);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh during a load only stops the spinner; the running request is left to
                // finish and is not restarted from page 1.
                if (mIsLoading) {
                    swipe.setRefreshing(false);
                    return;
                }
                mIsLoading = true;
                mPageNo = 1;
                loadMore();
            }
        });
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
        // Loads only on the first call made while the fragment is visible; showLoadingView covers
        // the list until the callback hides it.
        if (!mIsLoadDataFlag && isVisibleFragment) {
            mIsLoadDataFlag = true;
            showLoadingView();
            loadMore();
        }
    }

    private void loadMore() {
        getListByCatId(id);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        mPageNo = 1;
        loadMore();
    }

    /**
     * Shared by both endpoints; the loading state and the spinner are reset first, so success and
     * failure alike end the current request.
     */
    private ApiCallback<CommListPojo<Good>> getListByCatIdCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> pojo, int code) {
            super.onApiDataResult(pojo, code);
            hideLoadingAndFailRetry();
            mIsLoading = false;
            swipe.setRefreshing(false);
            if (pojo != null) {
                if (pojo.isStatus()) {
                    if (pojo.getEntry() != null && pojo.getEntry().size() > 0) {
                        // On page 1 the old list is cleared before adding, so a refresh replaces
                        // the list instead of appending to it.
                        if (mPageNo == 1) {
                            mGoodList.clear();
                            mYunCangGoodLibraryAdapter.notifyDataSetChanged();
                        }
                        mPageNo++;
                        mGoodList.addAll(pojo.getEntry());
                        mYunCangGoodLibraryAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page empties the list and shows the empty message; an
                        // empty later page changes nothing and is taken as the end of the data.
                        if (mPageNo == 1) {
                            mGoodList.clear();
                            mYunCangGoodLibraryAdapter.notifyDataSetChanged();
                            onDataError(mGoodList.size() > 0, getString(R.string.emtpy_msg), pojo.getResponseCode());
                        }
                    }
                } else {
                    // The first argument is true when rows are already shown; the message comes
                    // from the server's response.
                    onDataError(mGoodList.size() > 0, pojo.getMessage(), pojo.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(mGoodList.size() > 0, getString(R.string.net_bad), code);
            }
        }
    };

    private void getListByCatId(int id) {
        JSONObject object = new JSONObject();
        object.put("firstCategoryId", id);
        object.put("pageNo", mPageNo);
        object.put("pageSize", 15);
        // mIsSelf picks getCloudMasterSelfList over getListByCatId; both send the same body and
        // share one callback and result type.
        if (mIsSelf) {
            Call<ResponseBody> cloudMasterSelfList = RetrofitUtil.getInstance().getService(ApiService.class).getCloudMasterSelfList
                    (RequestBodyUtil.setBody(object));
            ApiManage.onCommRequestApi(getListByCatIdCallback, cloudMasterSelfList, new TypeReference<CommListPojo<Good>>() {
            }.getType());
        } else {
            Call<ResponseBody> getListByCatId = RetrofitUtil.getInstance().getService(ApiService.class).getListByCatId(RequestBodyUtil.setBody(object));
            ApiManage.onCommRequestApi(getListByCatIdCallback, getListByCatId, new TypeReference<CommListPojo<Good>>() {
            }.getType());
        }
    }
}
