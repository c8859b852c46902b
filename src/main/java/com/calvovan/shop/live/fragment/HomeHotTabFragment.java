/*
 * Shows a home tab with a banner carousel, product blocks grouped by area, and up to two relay
 * entries in a two-column grid. Two requests run independently: agentMarketHome fills the banner
 * and the blocks, and sendRedirectMarket fills the relay list. Both run on the first visible load,
 * on pull-to-refresh, and in onResume when the base flags isVisibleFragment and mIsInitFlag are
 * set. The relay list also reloads on update notifications under the key "homehottabfragment" and
 * after a relay or cancel request succeeds. mDataList is shared with RelayAdapter and is refilled
 * in place.
 */
package com.calvovan.shop.live.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.entity.old.GoodBlock;
import com.example.kang_base.entity.old.HomeHot;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.LogUtils;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.relay.RelayMarketAct;
import com.calvovan.shop.live.adapter.ImageNetAdapter;
import com.calvovan.shop.live.adapter.RelayAdapter;
import com.calvovan.shop.live.adapter.Search2Adapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.LiveInfo;
import com.calvovan.shop.live.pojo.RedirectMarket;
import com.calvovan.shop.live.util.GoodUtil;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HomeHotTabFragment extends BaseFragment {

    /**
     * Attaches an empty argument bundle, so the fragment takes no parameters.
     */
    public static HomeHotTabFragment newInstance() {
        HomeHotTabFragment fragment = new HomeHotTabFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflates and binds only once while mView is kept, so later calls return the same view
        // and its existing ButterKnife bindings.
        if (mView == null) {
            mView = inflater.inflate(R.layout.market_hot_tab, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initLoadingAndFail();
        rlMorerelay.setOnClickListener(this);
        // Relay items are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(gridLayoutManager);
        // Every item gets an 8dp bottom gap, and positions 0 and 1 get a 12dp top gap. Even
        // positions, the left column, get a 16dp left margin; odd positions get 8dp left and 16dp
        // right, which leaves an 8dp gap between columns. For example, position 3 gives 3 % 2 = 1,
        // so left 8dp, right 16dp and no top gap.
        recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = Util.dip2px(getActivity(), 8);
                outRect.right = 0;
                int pos = parent.getChildLayoutPosition(view);
                if (pos == 0 || pos == 1) {//前两个顶部间距
                    outRect.top = Util.dip2px(getActivity(), 12);
                }
                switch (pos % 2) {
                    case 0:
                        outRect.left = Util.dip2px(getActivity(), 16);//左边边距
                        break;
                    case 1:
                        outRect.left = Util.dip2px(getActivity(), 8);//左右间距
                        outRect.right = Util.dip2px(getActivity(), 16);//右边边距
                        break;
                }
            }
        });
    }

    /**
     * The same instance is handed to RelayAdapter below; sendRedirectMarketCallback clears and
     * refills it rather than replacing it, so the adapter keeps seeing current data.
     */
    private List<LiveInfo> mDataList;
    private RelayAdapter mRelayAdapter;

    @Override
    protected void initData() {
        super.initData();
        // Any notification sent under this key reloads only the relay list; onDestroy unregisters
        // the same key.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("homehottabfragment", new IUpdateView() {
            @Override
            public void updateView(Object obj) {
                super.updateView(obj);
                sendRedirectMarket();
            }
        }));
        mDataList = new ArrayList<>();
        // Both relay actions first ask for confirmation in a dialog. Only the right button sends
        // the request, and the left button just closes it.
        mRelayAdapter = new RelayAdapter(mDataList, getActivity(), new RelayAdapter.Callback() {
            @Override
            public void onRelay(final int item, final LiveInfo liveInfo) {
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment(getActivity(),
                        "提示",
                        "确定转播？",
                        "取消",
                        "转播",
                        new CommonDialogFragment.Callback() {
                            @Override
                            public void onClickLeft() {

                            }

                            @Override
                            public void onClickRightText() {
                                directLive(liveInfo);
                            }
                        });
                commonDialogFragment.show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());


            }

            @Override
            public void onCancalRelay(final int item, final LiveInfo liveInfo) {
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment(getActivity(),
                        "提示",
                        "确定取消转播？",
                        "取消",
                        "确定",
                        new CommonDialogFragment.Callback() {
                            @Override
                            public void onClickLeft() {

                            }

                            @Override
                            public void onClickRightText() {
                                cancelDirectLive(liveInfo);
                            }
                        });
                commonDialogFragment.show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());

            }
        });
        // The adapter is attached before any request is fired, so the relay callback can notify it
        // at any time.
        recycleview.setAdapter(mRelayAdapter);
        swipe.setColorSchemeResources(R.color.font_F9482E);
        // A pull-to-refresh reloads both the market home data and the relay list. The spinner is
        // stopped only in agentMarketHomeCallback.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                agentMarketHome();
                LogUtils.Companion.d("jnn131 onRefresh()请求推荐数据" + (isAdded()));
                sendRedirectMarket();
            }
        });
        // Starts the first load here; the guard in onLazyRequestApi skips it while the fragment is
        // not visible.
        onLazyRequestApi();
        LogUtils.Companion.d("jnn131 initData()请求推荐数据" + isAdded());
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        //Fragment从不可见到可见的状态
        if (mIsInitFlag) {
            // Runs each time the fragment becomes visible, but onLazyRequestApi fires requests at
            // most once because of mIsLoadDataFlag.
            onLazyRequestApi();
            LogUtils.Companion.d("jnn131 onViewVisible()请求推荐数据" + isAdded());
        }
    }

    /**
     * Set when the first lazy load starts and, being private, never cleared by any shown code, so
     * the lazy path runs at most once per instance. Later reloads come from refresh, onResume and
     * update notifications.
     */
    private boolean mIsLoadDataFlag;

    @Override
    public void onLazyRequestApi() {
        super.onLazyRequestApi();
        // Requires both conditions: a hidden fragment that has not loaded yet is retried from
        // onViewVisible.
        if (!mIsLoadDataFlag && isVisibleFragment) {
            //如果fragment已显示并且没有加载过数据，则去请求数据
            mIsLoadDataFlag = true;
            showLoadingView();
            agentMarketHome();
            sendRedirectMarket();
        }
    }

    private void agentMarketHome() {
        // The raw body is parsed into CommPojo<HomeHot> using the TypeReference type and delivered
        // to agentMarketHomeCallback.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).agentMarketHome();
        ApiManage.onCommRequestApi(agentMarketHomeCallback, call, new TypeReference<CommPojo<HomeHot>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<HomeHot>> agentMarketHomeCallback = new ApiCallback<CommPojo<HomeHot>>() {
        @Override
        public void onApiDataResult(CommPojo<HomeHot> commPojo, int code) {
            super.onApiDataResult(commPojo, code);
            // Loading and failure views are hidden and the refresh spinner stopped before any
            // checks, so the spinner stops even when the response fails.
            hideLoadingAndFailRetry();
            swipe.setRefreshing(false);
            if (commPojo != null) {
                if (commPojo.isStatus()) {
                    if (commPojo.getEntry() != null) {
                        LogUtils.Companion.d("jnn133 当前Fragment与宿主是否关联：" + (!isDetached()) + "  " + (getActivity()));
                        // Banner and blocks need an Activity for inflating and image loading, so a
                        // response that arrives after the fragment has lost its host is dropped.
                        if (getActivity() != null) {
                            onBannerData(commPojo.getEntry().getBanners());
                            addContainerView(commPojo.getEntry().getMarketAreaProducts());
                        }
                    }
                } else {
                    // A response with a false status reports the server's own message and response
                    // code.
                    onDataError(false, commPojo.getMessage(), commPojo.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(false, getString(R.string.net_bad), code);
            }
        }
    };

    private void directLive(final LiveInfo liveInfo) {
        // Request body is a JSON object holding only liveId.
        JSONObject json = new JSONObject();
        json.put("liveId", liveInfo.getId());
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).directLive(RequestBodyUtil.setBody(json));
        ApiManage.onCommRequestApi(directLive, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    /**
     * The field shares its name with the directLive method; Java keeps field and method names
     * apart. On success it reloads the relay list so the grid shows the new relay state.
     */
    private ApiCallback<CommPojo<Boolean>> directLive = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> commPojo, int code) {
            super.onApiDataResult(commPojo, code);
            if (commPojo != null) {
                if (commPojo.isStatus()) {
                    sendRedirectMarket();
                } else {
                    onDataError(true, commPojo.getMessage(), commPojo.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(true, getString(R.string.net_bad), code);
            }
        }
    };

    private void cancelDirectLive(final LiveInfo liveInfo) {
        // Same body shape as directLive: a JSON object holding only liveId.
        JSONObject json = new JSONObject();
        json.put("liveId", liveInfo.getId());
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).cancelDirectLive(RequestBodyUtil.setBody(json));
        ApiManage.onCommRequestApi(cancelDirectLiveCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    /**
     * Mirrors the directLive callback: success reloads the relay list, and failure reports an
     * error passing true.
     */
    private ApiCallback<CommPojo<Boolean>> cancelDirectLiveCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> commPojo, int code) {
            super.onApiDataResult(commPojo, code);
            if (commPojo != null) {
                if (commPojo.isStatus()) {
                    sendRedirectMarket();
                } else {
                    onDataError(true, commPojo.getMessage(), commPojo.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(true, getString(R.string.net_bad), code);
            }
        }
    };

    private void sendRedirectMarket() {
        Map<String, Object> params = new HashMap<>();
        // Always asks for page 1 with up to 10 items, but the callback keeps at most two.
        params.put("page", 1);
        params.put("pageSize", 10);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).redirectMarket(params);
        ApiManage.onCommRequestApi(sendRedirectMarketCallback, call, new TypeReference<CommPojo<RedirectMarket>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<RedirectMarket>> sendRedirectMarketCallback = new ApiCallback<CommPojo<RedirectMarket>>() {
        @Override
        public void onApiDataResult(CommPojo<RedirectMarket> commPojo, int code) {
            super.onApiDataResult(commPojo, code);
            // The whole result is ignored once the fragment is no longer added, because bound
            // views and getResources need an attached fragment.
            if (isAdded()) {
                hideLoadingAndFailRetry();
                if (commPojo != null) {
                    if (commPojo.isStatus()) {
                        // The list is cleared only on a successful status; on failure the previous
                        // entries stay on screen.
                        mDataList.clear();
                        if (commPojo.getEntry() != null && commPojo.getEntry().getList() != null) {
                            // Keeps the first two entries: 5 returned gives subList(0, 2) and 2
                            // items, and 1 returned gives 1 item. addAll copies the elements into
                            // mDataList, so it does not stay tied to the response list.
                            if (commPojo.getEntry().getList().size() > 2) {
                                mDataList.addAll(commPojo.getEntry().getList().subList(0, 2));
                            } else {
                                mDataList.addAll(commPojo.getEntry().getList());
                            }
                        }
                        // Hides the whole relay section when nothing is left, including when the
                        // entry or its list is null.
                        lyRelay.setVisibility((mDataList.size() == 0 ? View.GONE : View.VISIBLE));
                        mRelayAdapter.notifyDataSetChanged();

                    } else {
                        // The first argument tells onDataError whether relay items are already
                        // shown.
                        onDataError(mDataList.size() > 0, commPojo.getMessage(), code);
                    }
                } else {
                    onDataError(mDataList.size() > 0, getResources().getString(R.string.net_bad), code);
                }
            }

        }
    };
    /**
     * A null or empty list leaves the banner exactly as it was, including any earlier adapter.
     */
    private void onBannerData(final List<HomeHot.Banner> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            ImageNetAdapter imageNetAdapter = new ImageNetAdapter(bannerList);
            banner.setAdapter(imageNetAdapter);
            banner.setIndicator(new CircleIndicator(banner.getContext()));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Opens the href of the clicked item through the captured bannerList, so
                    // clicks follow the list this adapter was built from.
                    H5Util.openH5(getActivity(), bannerList.get(position).getHref());
                }
            });
            banner.start();
        }
    }

    private void addContainerView(List<GoodBlock> goodBlocks) {
        // Clears earlier blocks first, so a refresh or resume does not add duplicates.
        lyContainer.removeAllViews();
        if (goodBlocks != null && goodBlocks.size() > 0) {
            for (GoodBlock item : goodBlocks) {
                LogUtils.Companion.d("jnn133 Fragment:"+this+"宿主："+(getHost()));
                // A block with a null or empty item list is skipped entirely, title included.
                if (item.getAgentMarketItems() != null && item.getAgentMarketItems().size() > 0) {
                    View containerview = View.inflate(getActivity(), R.layout.market_hot_block, null);
                    TextView tvTitle = containerview.findViewById(R.id.tv_hot_block_title);
                    ImageView ivLogo = containerview.findViewById(R.id.iv_logo);
                    Util.showNetImg(getActivity(), item.getLogo(), ivLogo);
                    tvTitle.setText(item.getAreaName());
                    LinearLayout ly_market_hot_bolck = containerview.findViewById(R.id.ly_market_hot_bolck);
                    for (Good good : item.getAgentMarketItems()) {
                        // Each good reuses the search2_item layout and Search2Adapter's holder,
                        // filled by GoodUtil with position 0 for every item.
                        View goodview = View.inflate(getActivity(), R.layout.search2_item, null);
                        Search2Adapter.VH holder = new Search2Adapter.VH(goodview);
                        GoodUtil.setItemData(getActivity(), holder, good, 0);
                        ly_market_hot_bolck.addView(goodview);
                    }
                    lyContainer.addView(containerview);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // rl_morerelay is the only view registered with this listener, in initView; -1 is
            // passed through to IntentUtil.push.
            case R.id.rl_morerelay:
                IntentUtil.push(getActivity(), RelayMarketAct.class, -1);
                break;
        }
    }

    /**
     * These views are assigned by ButterKnife.bind in newView and are null until it runs.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ly_container)
    LinearLayout lyContainer;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ly_relay)
    LinearLayout lyRelay;
    @BindView(R.id.rl_morerelay)
    RelativeLayout rlMorerelay;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rl_retry)
    RelativeLayout rlRetry;
    @BindView(R.id.ly_requestfail)
    LinearLayout lyRequestfail;
    @BindView(R.id.lotview)
    LottieAnimationView lotview;
    @BindView(R.id.ly_requestloading)
    LinearLayout lyRequestloading;

    /**
     * The lifecycle overrides from here on only log, except onResume, which reloads data, and
     * onDestroy, which unregisters the update listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogUtils.Companion.d("jnn133 onAttach" + this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.Companion.d("jnn133 onCreate" + this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.Companion.d("jnn133 onCreateView" + this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.Companion.d("jnn133 onActivityCreated" + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.Companion.d("jnn133 onStart" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both sections on every resume once the base flags show the fragment is visible
        // and initialised; this path is not limited by mIsLoadDataFlag.
        if (isVisibleFragment && mIsInitFlag) {
            LogUtils.Companion.d("jnn131 onResume()请求推荐数据" + isAdded());
            agentMarketHome();
            sendRedirectMarket();
        }
        LogUtils.Companion.d("jnn133 onResume" + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.Companion.d("jnn133 onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.Companion.d("jnn133 onStop");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.Companion.d("jnn133 onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key as the registration in initData, so later notifications no longer
        // reach this destroyed fragment.
        IUpdateViewManager.getInstance().unRegistIUpdateView("homehottabfragment");
        LogUtils.Companion.d("jnn133 onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.Companion.d("jnn133 onDetach");

    }
}
