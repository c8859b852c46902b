/*
 * Shows the home screen as a row of category tabs over a ViewPager, with a search entry and a
 * debug-only environment switch. The tab list starts with a local 推荐 entry and is refilled from a
 * category request sent when data is first loaded and again each time the view becomes visible.
 * Each result delivered to the request callback rebuilds the pager adapter and then tries to
 * reselect mCurrentTab. The tab strip and the pager are kept in step through onCallbackListener,
 * and a registered update listener passes refresh notices on to the category tabs.
 */
package com.calvovan.shop.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.config.Config;
import com.example.kang_base.constants.BJConfig;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.FenXiaoTab;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.LogUtils;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.Search1Act;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.util.Callback;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.PagerSlidingTab;
import com.calvovan.shop.live.view.UpdateView;
import com.calvovan.shop.product.mvvm.view.fragment.GoodsBrandListFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HomeFragment extends BaseFragment {

    /**
     * These four view fields are filled by ButterKnife.bind in newView and stay null until then.
     */
    @BindView(R.id.pager_sliding_tab)
    PagerSlidingTab pagerSlidingTab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ly_market_search)
    LinearLayout lyMarketSearch;
    @BindView(R.id.iv_envirment)
    ImageView ivEnvirment;

    private FragmentStatePagerAdapter mAdapter;
    /**
     * Remembers the selected tab so the same tab can be reselected after the adapter is rebuilt.
     */
    private FenXiaoTab mCurrentTab;
    /**
     * Index 0 holds the locally added 推荐 tab with id 0, and server categories follow it.
     */
    private List<FenXiaoTab> mFenXiaoTabs = new ArrayList<>();
    private List<String> mTitleList;

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused, so inflating and binding happen only on
        // the first call and later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.market, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty; nothing is read back from it in this class.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        initLoadingAndFail();
        // Registered under the key "HomeFragment", and onDestroy removes it by that same key.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("HomeFragment", new IUpdateView() {
            @Override
            public void updateView(Object object) {
                super.updateView(object);
                if (mFenXiaoTabs != null && mFenXiaoTabs.size() > 0) {
                    // Starts at 1 to skip the 推荐 tab and sends one notice per category tab, keyed
                    // by its id; for example, a tab with id 12 gets "refreshhometabfragment12".
                    for (int i = 1; i < mFenXiaoTabs.size(); i++) {
                        IUpdateViewManager.getInstance().notifyIUpdateView("refreshhometabfragment" + mFenXiaoTabs.get(i).getId(), null);
                    }
                }
            }
        }));


        // Debug builds: long press toggles between test and production environments
        ivEnvirment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BJConfig.isDebug) {
                    // The current host decides the direction, so each long press flips between the
                    // two environments. The daily host is the one Constants takes for the test
                    // environment.
                    if (Constants.HOST.equals(Constants.dailyHost())) {
                        Constants.setEnvirment(false);
                        ToastUtil.showToast(getActivity(), "已切为正式环境");
                    } else {
                        Constants.setEnvirment(true);
                        ToastUtil.showToast(getActivity(), "已切为测试环境");
                    }
                    // The shared okHttpClient field in RetrofitUtil is cleared after the host
                    // changes; how it is rebuilt is up to RetrofitUtil.
                    RetrofitUtil.okHttpClient = null;
                }
                // Returning true consumes the long press even in non-debug builds, where it does
                // nothing else.
                return true;
            }
        });

        lyMarketSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.push(getActivity(), Search1Act.class, -1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        pagerSlidingTab.setShowPic(false);

        pagerSlidingTab.setOnPageSelectedLister(onCallbackListener);
        // This is a separate object from the list entry added next, so finding it later with
        // indexOf relies on how FenXiaoTab defines equality.
        mCurrentTab = new FenXiaoTab(0, "推荐");
        mFenXiaoTabs.add(new FenXiaoTab(0, "推荐"));
        // Starts the first category request; onViewVisible sends the same request again.
        getCategoryListByParentId();
    }


    private Callback onCallbackListener = new Callback() {
        @Override
        public void setPageSelected(int page) {
            super.setPageSelected(page);
            if (viewpager != null) {
                // Jumps without animation when the tab strip reports a selection, and is guarded
                // because the pager may not be bound yet.
                viewpager.setCurrentItem(page, false);
            }
            // Throws if page is not below the current tab count.
            mCurrentTab = mFenXiaoTabs.get(page);
        }

        @Override
        public void setOnClickListener(int i) {
            super.setOnClickListener(i);
            // Uses the default setCurrentItem, so a tab tap scrolls smoothly, unlike the instant
            // jump above.
            viewpager.setCurrentItem(i);
        }
    };


    // 配置viewpager
    private void setViewpager() {
        // A new adapter is created on every call, so pages are rebuilt from the current
        // mFenXiaoTabs each time a category result arrives.
        mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FenXiaoTab tab = mFenXiaoTabs.get(position);
                String catName = tab.getCatName();
                LogUtils.Companion.d("jnn132 当前位置：" + position + " " + catName + " 类别：" + tab.getShowType() + "  总大小：" + mFenXiaoTabs.size());

                // The recommended page is chosen by its name, not its id, so a server category
                // named 推荐 would also get HomeHotTabFragment.
                if ("推荐".equals(catName)) {
                    LogUtils.Companion.d("jnn132 推荐页面");
                    return HomeHotTabFragment.newInstance();
                } else {
                    // showType 0, SHOW_TYPE_NORMAL and unknown values give the normal list,
                    // SHOW_TYPE_BRAND gives the brand list, and SHOW_TYPE_SELF gives the list with
                    // the flag set to true.
                    switch (tab.getShowType()) {
                        case 0:
                        case Config.SHOW_TYPE_NORMAL:
                            LogUtils.Companion.d("jnn132 普通商品页面");
                            return HomeTabFragment.newInstance(tab.getId(), false);
                        case Config.SHOW_TYPE_BRAND:
                            LogUtils.Companion.d("jnn132 品牌聚合页面");
                            return GoodsBrandListFragment.newInstance(tab.getId(), tab.getCatName());
                        case Config.SHOW_TYPE_SELF: {
                            LogUtils.Companion.d("jnn132 自营页面");
                            return HomeTabFragment.newInstance(tab.getId(), true);
                        }
                        default: {
                            LogUtils.Companion.d("jnn132 普通商品页面");
                            return HomeTabFragment.newInstance(tab.getId(), false);
                        }
                    }
                }
            }

            @Override
            public int getCount() {
                return mFenXiaoTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFenXiaoTabs.get(position).getCatName();
            }
        };
        viewpager.setAdapter(mAdapter);
        // Called after setAdapter so the tab strip attaches to a pager that already holds the new
        // adapter.
        pagerSlidingTab.setViewPager(viewpager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCategoryListByParentId() {
        // Paired with hideLoadingAndFailRetry in the result callback.
        showLoadingView();
        JSONObject jobj = new JSONObject();
        // Requests categories under parent id 0 with pageNo and pageSize both 0.
        jobj.put("parentCid", 0);
        jobj.put("pageNo", 0);
        jobj.put("pageSize", 0);

        Call<ResponseBody> bodyCall = RetrofitUtil.getInstance().getService(ApiService.class).getCategoryListByParentIdV2(RequestBodyUtil.setBody(jobj));
        // The TypeReference carries the full generic type CommListPojo<FenXiaoTab> so the response
        // can be parsed into typed tab entries.
        ApiManage.onCommRequestApi(setCategoryListByParentIdCallback, bodyCall, new TypeReference<CommListPojo<FenXiaoTab>>() {
        }.getType());
    }

    private ApiCallback<CommListPojo<FenXiaoTab>> setCategoryListByParentIdCallback = new ApiCallback<CommListPojo<FenXiaoTab>>() {


        @Override
        public void onApiDataResult(CommListPojo<FenXiaoTab> object, int code) {
            super.onApiDataResult(object, code);
            hideLoadingAndFailRetry();

            // Tabs are replaced only when status is true and entry is non-empty; otherwise the old
            // list is kept, but the pager is still rebuilt. For example, 3 server categories give
            // 4 tabs, with 推荐 at index 0.
            if (object != null && object.isStatus() && object.getEntry() != null) {
                if (object.getEntry() != null && object.getEntry().size() > 0) {
                    // 设置tab
                    mFenXiaoTabs.clear();
                    mFenXiaoTabs.add(new FenXiaoTab(0, "推荐"));
                    mFenXiaoTabs.addAll(object.getEntry());
                }
            }
            setViewpager();
            LogUtils.Companion.d("jnn134 切换到" + mCurrentTab.getCatName() + " " + mFenXiaoTabs.indexOf(mCurrentTab));
            // If no entry matches mCurrentTab, indexOf returns -1, which ViewPager treats as 0, so
            // the first tab is shown.
            viewpager.setCurrentItem(mFenXiaoTabs.indexOf(mCurrentTab));
        }

    };

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // mShopInfo is a static field on UserFragment; while it reports the account as not opened,
        // the bank card page opens each time this view becomes visible.
        if (UserFragment.mShopInfo != null) {
            if (!UserFragment.mShopInfo.isOpenAccountStatus()) {
                H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bankcard/bankcard");
            }
        }
        LogUtils.Companion.d("jnn130 选货界面可见" + isAdded());
        // Refreshes the tab list on every visibility change, which rebuilds the pager.
        getCategoryListByParentId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IUpdateViewManager.getInstance().unRegistIUpdateView("HomeFragment");
    }


}
