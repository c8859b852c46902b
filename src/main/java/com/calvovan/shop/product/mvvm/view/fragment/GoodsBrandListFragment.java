/*
 * Shows the brands of one first-level category as a paged, scrollable list, with the category id
 * and name passed in through newInstance arguments. initData wires up the RecyclerView, a scroll
 * listener that loads the next page near the end, card and row clicks, pull-to-refresh, and two
 * observers on GoodsBrandListViewModel. Every request goes through loadMore to getShowBrandList,
 * which sends the current mPageNo. Results come back only through the observers: the brand-list
 * observer clears the adapter on page 1, advances mPageNo and appends. Both observers clear
 * mIsLoading, the flag that stops scroll paging and refresh from sending overlapping requests.
 */
package com.calvovan.shop.product.mvvm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.kang_base.MyApplication;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.viewmodel.BaseViewModelKt;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.LogUtils;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.product.R;
import com.calvovan.shop.product.databinding.ProductFragmentGoodsBrandListBinding;
import com.calvovan.shop.product.entity.GoodsBean;
import com.calvovan.shop.product.entity.GoodsBrand;
import com.calvovan.shop.product.mvvm.view.activity.GoodsListActivity;
import com.calvovan.shop.product.mvvm.view.adapter.GoodsBrandAdapter;
import com.calvovan.shop.product.mvvm.viewmodel.GoodsBrandListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 品牌列表页面，按一级分类分页加载品牌
 ***/
public class GoodsBrandListFragment extends BaseFragment {
    /**
     * Set once in onLazyRequestApi and never cleared in this class, so the first-load path, with
     * its loading view, runs only once; refresh and retry call loadMore directly.
     */
    private boolean mIsLoadDataFlag;
    private LinearLayoutManager mLinearLayoutManager;
    private GoodsBrandListViewModel mViewModel;
    private List<GoodsBrand> mGoodList = new ArrayList<>();
    private GoodsBrandAdapter mYunCangGoodLibraryAdapter;
    private ProductFragmentGoodsBrandListBinding mBinding;
    /**
     * Next page to request. It starts at 1, is set back to 1 by refresh and retry, and is
     * increased only when a page of brands arrives.
     */
    private int mPageNo = 1;
    private boolean mIsLoading;  //滚动界面，要等上一次数据拉取完毕，再拉取下一页数据

    private int type;//一级分类id
    private String catName;//一级分类名称


    /**
     * Argument keys shared by newInstance, which writes them, and initData, which reads them back.
     */
    private static final String TYPE = "type";
    private static final String CATEGORY_NAME = "catName";
    
    /**
     * The values travel in the arguments Bundle rather than in constructor parameters, so they are
     * still there when Android recreates the fragment.
     */
    public static GoodsBrandListFragment newInstance(int type, String catName){
        GoodsBrandListFragment fragment = new GoodsBrandListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(CATEGORY_NAME,catName);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and binding are inflated only the first time, so a later call returns the same
        // root and mBinding keeps pointing at that view.
        if (mView== null) {
            mBinding = ProductFragmentGoodsBrandListBinding.inflate(getLayoutInflater());
            mView = mBinding.getRoot();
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
        Bundle arguments = getArguments();
        // With no arguments, type stays 0 and catName stays null, so requests send firstCategoryId
        // 0 and opened brands get a null category name.
        if (arguments!=null){
            //分类id
            type = arguments.getInt(TYPE);
            //分类名称
            catName = arguments.getString(CATEGORY_NAME);
        }

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.vipRecyclerView.setLayoutManager(mLinearLayoutManager);
        mYunCangGoodLibraryAdapter = new GoodsBrandAdapter();
        mBinding.vipRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Near-end test: with 5 visible children, the first visible at position 10 and 15
                // items in total, 5 + 10 >= 15 triggers the next page.
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int pastVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                // mIsLoading is set before loadMore, so further scroll callbacks while the request
                // is pending do not send the same page again.
                if (!mIsLoading) {
                    if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                        mIsLoading = true;
                        loadMore();
                    }
                }
            }
        });
        mBinding.vipRecyclerView.setAdapter(mYunCangGoodLibraryAdapter);
        // Registering these child ids is what routes taps on the three cards to the child-click
        // listener below.
        mYunCangGoodLibraryAdapter.addChildClickViewIds(R.id.cardViewOne, R.id.cardViewTwo, R.id.cardViewThree);
        mYunCangGoodLibraryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                GoodsBrand brand = mYunCangGoodLibraryAdapter.getItem(position);
                List<GoodsBean> agentMarketItemDTOList = brand.getAgentMarketItemDTOList();
                GoodsBean goodsBean = null;

                // Card one, two or three maps to list index 0, 1 or 2, each guarded by a size
                // check; for a brand with only two items, tapping the third card leaves goodsBean
                // null and nothing opens.
                if (agentMarketItemDTOList != null) {
                    int size = agentMarketItemDTOList.size();
                    if (R.id.cardViewOne == viewId && size > 0) {
                        goodsBean = agentMarketItemDTOList.get(0);
                    } else if (R.id.cardViewTwo == viewId && size > 1) {
                        goodsBean = agentMarketItemDTOList.get(1);
                    } else if (R.id.cardViewThree == viewId && size > 2) {
                        goodsBean = agentMarketItemDTOList.get(2);
                    }
                }
                if (goodsBean != null) {
                    // Shop type picks the H5 page. CLOUD_MASTER opens yun-goods-price; any other
                    // type, including null, opens goodsdetail. For example, itemId 42 gives H5HOST
                    // + "pages/goodsdetail/goodsdetail?itemId=42&frompage=shopworker".
                    if (MyApplication.mShopType != null && "CLOUD_MASTER".equals(MyApplication.mShopType)) {
                        //云仓
                        H5Util.openH5(getActivity(), Constants.H5HOST + "pages/yun-goods-price/yun-goods-price?itemId=" + goodsBean.getItemId());
                    } else {
                        H5Util.openH5(getActivity(), Constants.H5HOST + "pages/goodsdetail/goodsdetail?itemId=" + goodsBean.getItemId() + "&frompage=shopworker");
                    }
                }
            }
        });
        mYunCangGoodLibraryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogUtils.Companion.d("jnn119 品牌Item被点击");
                GoodsBrand item = mYunCangGoodLibraryAdapter.getItem(position);
                if(item!=null){
                    // The category fields are written onto the adapter's own item object, so they
                    // stay on it after the activity is opened.
                    item.setCategoryName(catName);//设置品牌所属分类名称，方便在页面显示
                    item.setCategoryId(String.valueOf(type));
                    Intent intent = new Intent(getActivity(),GoodsListActivity.class);
                    intent.putExtra("brand",item);
                    startActivity(intent);
                }
            }
        });

        mBinding.swipe.setColorSchemeResources(R.color.font_F9482E);
        mBinding.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a pending request is dropped and its spinner stopped, so
                // mPageNo is not reset under a response that is still in flight.
                if (mIsLoading) {
                    mBinding.swipe.setRefreshing(false);
                    return;
                }
                // Old items stay on screen until page 1 arrives; the brand-list observer clears
                // them only then.
                mPageNo = 1;
                loadMore();
            }
        });

        mViewModel = new GoodsBrandListViewModel();
        mViewModel.getMState().observe(this, new Observer<Map<String,Object>>() {
            @Override
            public void onChanged(Map<String,Object> map) {
                // Success and failure both release the loading guard, stop the refresh
                // spinner and hide the loading view; a failure also shows the message when
                // there is one.
                int status = (int)map.get("status");
                switch (status){
                    case BaseViewModelKt.STATE_REQUEST_SUCCESS:
                        mIsLoading = false;
                        mBinding.swipe.setRefreshing(false);
                        hideLoadingAndFailRetry();
                        break;
                    case BaseViewModelKt.STATE_REQUEST_FAILED:
                        mIsLoading = false;
                        mBinding.swipe.setRefreshing(false);
                        hideLoadingAndFailRetry();
                        // The message is optional; when it is null or empty, no toast is shown.
                        String  message = (String) map.get("message");
                        if (!TextUtils.isEmpty(message)){
                            ToastUtil.showToast(getActivity(),message);
                        }

                        break;
                    default:
                }
            }
        });
        mViewModel.getMGoodsBrandList().observe(this, new Observer<List<GoodsBrand>>() {
            @Override
            public void onChanged(List<GoodsBrand> mYunCangShopLibraryBeanList) {
                // Clearing only when the page that arrived is page 1 makes refresh and retry
                // replace the list, while later pages append. For example, the first response
                // clears the list, appends, and sets mPageNo to 2, so the next scroll asks for
                // page 2; an empty page still advances the counter.
                if (mPageNo == 1) {
                    mYunCangGoodLibraryAdapter.setList(null);
                }
                mPageNo++;
                mIsLoading = false;
                mBinding.swipe.setRefreshing(false);
                hideLoadingAndFailRetry();
                mYunCangGoodLibraryAdapter.addData(mYunCangShopLibraryBeanList);
            }
        });

        // Starts the first load when the fragment is already visible at this point; otherwise
        // onViewVisible starts it later, and mIsLoadDataFlag stops it from running twice.
        onLazyRequestApi();

    }




    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Loading here waits for mIsInitFlag, because the view model and adapter are created in
        // initData.
        if (mIsInitFlag) {
            onLazyRequestApi();
        }
    }
    
    @Override
    public void onLazyRequestApi() {
        super.onLazyRequestApi();
        // Skips the load when the first load has already run or the fragment is not visible; in
        // that case mIsLoadDataFlag stays false, so a later call can still start it.
        if (mIsLoadDataFlag || !isVisibleFragment) {
            return;
        }
        mIsLoadDataFlag = true;

        // Only this first-load path shows the full loading view; refresh relies on the swipe
        // spinner and retry shows nothing extra here.
        showLoadingView();
        loadMore();
    }

    /**
     * Always sends the current type and mPageNo; it never advances the page itself, because that
     * happens only when data arrives.
     */
    private void loadMore() {
        //根据分类id请求
        getShowBrandList(type);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry starts again from page 1, so the list observer clears whatever was shown before
        // appending.
        mPageNo = 1;
        loadMore();
    }
    
    private void getShowBrandList(int categoryId) {
        // Fires the request and returns; results and errors reach the fragment only through the
        // two LiveData observers set up in initData.
        LogUtils.Companion.d("jnn118 请求第" + mPageNo + " 页数据");
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("firstCategoryId", categoryId);
        requestParam.put("pageNo", mPageNo);
        // Page size is fixed at 15; for example, with mPageNo 3 and type 7 the map holds
        // firstCategoryId 7, pageNo 3 and pageSize 15.
        requestParam.put("pageSize", 15);
        mViewModel.getShowBrandList(requestParam);
    }




}
