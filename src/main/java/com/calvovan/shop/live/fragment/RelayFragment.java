/*
 * Shows a banner carousel above two swipeable tabs, each holding a RelayTabFragment. One request
 * fetches the banner list. On success, the banners are loaded and the ViewPager is built. A tab
 * header row mirrors the current page: tapping a header changes the page, and swiping to a page
 * updates the header, bolding its title and showing its underline. Loading can start from
 * initData, from lazy loading once the fragment is visible, or from a retry.
 */
package com.calvovan.shop.live.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.HomeHot;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.utils.H5Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.adapter.ImageNetAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RelayFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_relayrecommend)
    TextView tvRelayrecommend;
    @BindView(R.id.tv_alreadyrelay)
    TextView tvAlreadyrelay;
    /**
     * line1 and line2 are the underlines for the recommend and already-relayed tabs; exactly one
     * is made visible at a time.
     */
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_relayrecommend)
    RelativeLayout rlRelayrecommend;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_alreadyrelay)
    RelativeLayout rlAlreadyrelay;

    public static RelayFragment newInstance() {
        RelayFragment fragment = new RelayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.relay, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    protected void initView(View view) {
        super.initView(view);
        // Sets up the loading and failure views that showLoadingView, hideLoadingAndFailRetry and
        // onDataError use.
        initLoadingAndFail();
        rlAlreadyrelay.setOnClickListener(this);
        rlRelayrecommend.setOnClickListener(this);
    }

    protected void initData() {
        super.initData();
        // Bolds the recommend title at start, matching page 0, which the ViewPager shows first.
        fakeBoldText(tvRelayrecommend, tvAlreadyrelay);
        getLiveBannerList();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // mIsInitFlag comes from BaseFragment; lazy loading is tried only after it is set.
        if (mIsInitFlag) {
            onLazyRequestApi();
        }
    }

    @Override
    public void onLazyRequestApi() {
        super.onLazyRequestApi();
        //可见且没有加载过数据就加载数据
        if (isVisibleFragment && !mIsLoadDataFlag) {
            mIsLoadDataFlag = true;
            this.getLiveBannerList();
        }
    }

    private void getLiveBannerList() {
        showLoadingView();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getLiveBannerList();
        // The entry arrives as a raw JSON string, and the callback parses it into banners.
        ApiManage.onCommRequestApi(getLiveBannerListCallback, call, new TypeReference<CommPojo<String>>() {
        }.getType());
    }

    private void onViewpager() {
        viewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page position is passed on, so page 0 and page 1 each build their own
                // RelayTabFragment variant.
                return RelayTabFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // Two pages: 0 is the recommend tab and 1 is the already-relayed tab, matching the
                // two header layouts.
                return 2;
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step with swipes. For example, a swipe to position 1 bolds
                // tvAlreadyrelay, unbolds tvRelayrecommend, hides line1 and shows line2.
                if (position == 0) {
                    fakeBoldText(tvRelayrecommend, tvAlreadyrelay);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.INVISIBLE);
                } else {
                    fakeBoldText(tvAlreadyrelay, tvRelayrecommend);
                    line1.setVisibility(View.INVISIBLE);
                    line2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private ApiCallback<CommPojo<String>> getLiveBannerListCallback = new ApiCallback<CommPojo<String>>() {
        @Override
        public void onApiDataResult(CommPojo<String> data, int code) {
            super.onApiDataResult(data, code);
            RelayFragment.this.hideLoadingAndFailRetry();
            // Stops before touching views or resources once the fragment is detached.
            if (!isAdded()) return;
            hideLoadingAndFailRetry();
            if (data != null) {
                if (data.isStatus()) {
                    // Turns the JSON string in the entry into HomeHot.Banner objects for the
                    // adapter.
                    List<HomeHot.Banner> bannerList = JSONArray.parseArray(data.getEntry(), HomeHot.Banner.class);
                    onBannerData(bannerList);
                    // The ViewPager is set up only after a successful banner response, so on
                    // failure the tabs have no adapter.
                    onViewpager();
                } else {
                    // On a false status, the server's message goes to the failure view; on null
                    // data, the network-error text does.
                    RelayFragment.this.onDataError(false, data.getMessage(), code);
                }
            } else {
                RelayFragment.this.onDataError(false, getString(R.string.net_bad), code);
            }
        }
    };

    private void onBannerData(List<HomeHot.Banner> bannerList) {
        ImageNetAdapter adapter = new ImageNetAdapter(bannerList);
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(getActivity()));
        // Each banner item carries its own clickUrl, which opens as an H5 page when tapped.
        banner.setOnBannerListener((data, position) -> {
            HomeHot.Banner banner = (HomeHot.Banner) data;
            H5Util.open(getActivity(), banner.getClickUrl());
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_relayrecommend:
                // Sets the header directly as well as changing pages, so it matches even before
                // onPageSelected runs.
                fakeBoldText(tvRelayrecommend, tvAlreadyrelay);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_alreadyrelay:
                fakeBoldText(tvAlreadyrelay, tvRelayrecommend);
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    //textview假加粗
    private void fakeBoldText(TextView useText, TextView clearText) {
        useText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        clearText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry repeats the banner request, which shows the loading view again.
        this.getLiveBannerList();
    }
}
