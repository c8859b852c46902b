/*
 * Shows a tabbed library of goods. On creation it requests the top-level category list, and it
 * builds anything only when the response holds at least one category. It then puts a fixed "推荐"
 * tab in front of the server categories in mFenXiaoTabs and attaches a ViewPager adapter that
 * reads that list for page count, titles and fragments. The PagerSlidingTab sends selections and
 * clicks back through onCallbackListener, which moves the pager. The search row and the title's
 * right action each open another screen.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.os.Bundle;
import android.view.View;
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
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.FenXiaoTab;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.activity.Search1Act;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.HomeHotTabFragment;
import com.calvovan.shop.live.fragment.YunCangGoodLibraryFragment;
import com.calvovan.shop.live.util.Callback;
import com.calvovan.shop.live.view.PagerSlidingTab;
import com.calvovan.shop.product.mvvm.view.activity.CloudLibGoodsEditActivity;
import com.calvovan.shop.product.mvvm.view.fragment.GoodsBrandListFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class YunCangGoodLibraryAct extends BaseAct {

    @BindView(R.id.pager_sliding_tab)
    PagerSlidingTab pagerSlidingTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.ly_search)
    LinearLayout ly_search;

    /**
     * Tabs backing the pager adapter, in page order. It starts empty and is only appended to, in
     * the success branch of the category callback. The adapter reads it directly, so changing it
     * after the adapter is attached also needs the adapter notified.
     */
    private List<FenXiaoTab> mFenXiaoTabs = new ArrayList<>();


    /**
     * Receives tab events from PagerSlidingTab. A selection jumps the pager without animation and
     * is guarded against a pager already cleared. A click uses the pager's default scrolling.
     */
    private Callback onCallbackListener = new Callback() {
        @Override
        public void setPageSelected(int position) {
            super.setPageSelected(position);
            if (viewpager != null) {
                viewpager.setCurrentItem(position, false);
            }
        }

        @Override
        public void setOnClickListener(int position) {
            super.setOnClickListener(position);
            viewpager.setCurrentItem(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_cang_good_library);
        ButterKnife.bind(this);
        setTitleBar(getString(R.string.app_cloud_goods_lib), true, getString(R.string.base_title_edit), true);
        initLoadingAndFail();
        // The pager is not set up here but waits for the category response, so only the loading
        // view shows until then.
        getCategoryListByParentId();
    }

    /**
     * Called only after mFenXiaoTabs has been filled. Attaching the adapter earlier would give the
     * tab strip an empty page list. FragmentStatePagerAdapter may call getItem again whenever a
     * page comes back into range, so getItem builds a new fragment on every call.
     */
    private void setViewpager() {
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FenXiaoTab fenXiaoTab = mFenXiaoTabs.get(position);
                // The tab is matched by name, not id. The local tab at index 0 is named "推荐", so
                // it gets HomeHotTabFragment, and a server category with the same name would get
                // it too.
                if ("推荐".equals(fenXiaoTab.getCatName())) {
                    return HomeHotTabFragment.newInstance();
                } else {
                    // SHOW_TYPE_BRAND gives the brand list and SHOW_TYPE_SELF gives the library
                    // fragment with its flag true. Any other value falls through to the flag false.
                    switch (fenXiaoTab.getShowType()) {
                        case Config.SHOW_TYPE_BRAND:
                            return GoodsBrandListFragment.newInstance(fenXiaoTab.getId(), fenXiaoTab.getCatName());
                        case Config.SHOW_TYPE_SELF:
                            return YunCangGoodLibraryFragment.newInstance(fenXiaoTab.getId(), true);
                    }
                }
                return YunCangGoodLibraryFragment.newInstance(fenXiaoTab.getId(), false);
            }

            @Override
            public int getCount() {
                return mFenXiaoTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFenXiaoTabs.get(position).getCatName();
            }
        });
        // 初始化PagerSlidingTab
        pagerSlidingTab.setViewPager(viewpager);
        // The search row's listener is set only here, so the search entry responds only after the
        // categories have loaded.
        ly_search.setOnClickListener(this);
        pagerSlidingTab.setShowPic(false);
        pagerSlidingTab.setOnPageSelectedLister(onCallbackListener);
    }


    /**
     * Posts a JSON body with parentCid, pageNo and pageSize all set to 0. It hands the call and
     * the full generic type to ApiManage, which delivers the parsed result to
     * setCategoryListByParentIdCallback. The anonymous TypeReference subclass keeps
     * CommListPojo<FenXiaoTab> intact so fastjson can parse the list elements. onRetry also calls
     * this method.
     */
    private void getCategoryListByParentId() {
        showLoadingView();
        JSONObject json = new JSONObject();
        json.put("parentCid", 0);
        json.put("pageNo", 0);
        json.put("pageSize", 0);
        Call<ResponseBody> listCall = RetrofitUtil.getInstance().getService(ApiService.class).getCategoryListByParentIdV2(RequestBodyUtil.setBody(json));
        ApiManage.onCommRequestApi(setCategoryListByParentIdCallback, listCall, new TypeReference<CommListPojo<FenXiaoTab>>() {
        }.getType());
    }


    /**
     * Hides the loading view first on every path. A null result reports the net_bad text with the
     * code passed in. A false status reports the server's message and response code. A true status
     * with a non-empty entry list builds the tabs and the pager, while a true status with a null
     * or empty list does nothing more.
     */
    private ApiCallback<CommListPojo<FenXiaoTab>> setCategoryListByParentIdCallback = new ApiCallback<CommListPojo<FenXiaoTab>>() {

        @Override
        public void onApiDataResult(CommListPojo<FenXiaoTab> result, int code) {
            super.onApiDataResult(result, code);
            hideLoadingAndFailRetry();
            if (result != null) {
                if (result.isStatus()) {
                    if (result.getEntry() != null && result.getEntry() != null && result.getEntry().size() > 0) {
                        // The local tab goes first, so server category n sits at pager position
                        // n+1; for example, three categories give four pages, with the first
                        // category at position 1.
                        mFenXiaoTabs.add(new FenXiaoTab(0, "推荐"));
                        mFenXiaoTabs.addAll(result.getEntry());
                        setViewpager();
                    }
                } else {
                    onDataError(false, result.getMessage(), result.getResponseCode());
                }
            } else {
                onDataError(false, getString(R.string.net_bad), code);
            }
        }
    };


    @Override
    public void onClickTitleRight() {
        super.onClickTitleRight();
        IntentUtil.push(this, CloudLibGoodsEditActivity.class, -1);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Runs the same request again, which shows the loading view again.
        getCategoryListByParentId();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the search row has this activity set as its listener in this class; any other id
        // goes on to super.onClick and then stops at the default case.
        switch (v.getId()) {
            case R.id.ly_search:
                IntentUtil.push(this, Search1Act.class, -1);
                break;

            default:
                break;
        }
    }
}
