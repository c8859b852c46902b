/*
 * Shows the signed-in agent's on-sale goods as a paged, pull-to-refresh list, with a shop header
 * (name and logo) and a member count passed to the adapter. onResume resets to page 1 and calls
 * onViewVisible, which, once mIsInitFlag is set, requests the shop info and the first page of
 * goods. A successful shop-info response updates the header, publishes the info through the static
 * UserFragment.mShopInfo, and then chains the member-count request. Each list request carries a
 * generation number, so responses from an outdated load are dropped. Adapter callbacks handle
 * sharing, editing and taking goods down, and a successful take-down reloads page 1. The fragment
 * registers with IUpdateViewManager under "MySmallShopFragment" in initData and unregisters in
 * onDestroy.
 */
package com.calvovan.shop.live.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.ShowStoreAct;
import com.calvovan.shop.live.activity.good.upload.ReleaseGoodActivity;
import com.calvovan.shop.live.adapter.MySmallShopAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.dialog.ShareGoodDialogFragment;
import com.calvovan.shop.live.pojo.BaseInfo;
import com.calvovan.shop.live.pojo.ReleaseGood;
import com.calvovan.shop.live.pojo.ShopInfo;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MySmallShopFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_float)
    RelativeLayout rlFloat;
    private LinearLayoutManager layoutManager;
    /**
     * Blocks scroll-triggered paging while a request is in flight. It is set just before the
     * scroll listener sends a request and cleared when a list response with the current generation
     * is handled.
     */
    private boolean mIsLoading;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * The next page to request. It starts at 1, is reset to 1 for a full reload, and is
     * incremented only after a non-empty page arrives, so it is at least 2 once the first page has
     * loaded.
     */
    private int pageNo = 1;
    /**
     * Incremented each time a first-page request is sent. For example, a page-2 request goes out
     * under generation 3 and the user then refreshes, which moves it to 4. When the page-2
     * response arrives, 3 != 4, so it is ignored instead of being appended to the new list.
     */
    private int mListGeneration;
    /**
     * The same list instance is handed to the adapter. It is mutated in place and then followed by
     * notifyDataSetChanged. An item whose itemId is 0 serves as the empty-shop placeholder.
     */
    private List<Good> mGoodList = new ArrayList<>();
    private int mPostion;
    private MySmallShopAdapter mMySmallShopAdapter;
    /**
     * Null until the first successful shop-info response. Share-store falls back to fetching it
     * while it is still null.
     */
    private ShopInfo mShopInfo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;

    /**
     * On success, reloads from page 1 so the good that was taken down leaves the list. The
     * network-error toast is shown only while the fragment is added, because getString needs an
     * attached context.
     */
    private ApiCallback<CommPojo<Boolean>> onDownGoodCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> entity, int code) {
            super.onApiDataResult(entity, code);
            dissmissDialog();
            if (entity != null) {
                if (entity.isStatus()) {
                    pageNo = 1;
                    sendGetListByAgentCompanyId();
                } else {
                    ToastUtil.showToast(getActivity(), entity.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };


    /**
     * On success, opens ReleaseGoodActivity with the fetched ReleaseGood as the "model" extra, so
     * the good can be edited there.
     */
    private ApiCallback<CommPojo<ReleaseGood>> onDetailCallback = new ApiCallback<CommPojo<ReleaseGood>>() {
        @Override
        public void onApiDataResult(CommPojo<ReleaseGood> entity, int code) {
            super.onApiDataResult(entity, code);
            dissmissDialog();
            if (entity != null) {
                if (entity.isStatus()) {
                    IntentUtil.pushExtraObj(getActivity(), ReleaseGoodActivity.class, "model", entity.getEntry(), -1);
                } else {
                    ToastUtil.showToast(getActivity(), entity.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    private ApiCallback<CommListPojo<Good>> sendGetListByAgentCompanyIdCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> entity, int code) {
            super.onApiDataResult(entity, code);
            // Runs before the result is checked, so a failed or empty response still stops the
            // spinner and allows paging again.
            swipe.setRefreshing(false);
            mIsLoading = false;

            if (entity != null) {
                if (entity.isStatus()) {
                    if (entity.getEntry() != null && entity.getEntry().size() > 0) {

                        // A first-page response replaces the list instead of extending it.
                        if (pageNo == 1) {
                            mGoodList.clear();
                        }

                        if (UserFragment.mShopInfo != null)
                        {
                            mMySmallShopAdapter.setShopInfo(UserFragment.mShopInfo);
                        }
                        if (entity.getEntry().size() > 0) {
                            mGoodList.addAll(entity.getEntry());
                            pageNo++;
                        }

                        // drop the empty placeholder item once real goods are present
                        if (mGoodList.size() > 0)
                        {
                            // Only the first item with itemId 0 is removed.
                            Good last = null;
                            for (Good m:mGoodList){
                                if (m.getItemId() == 0)
                                {
                                    last=m;
                                    break;
                                }
                            }
                            if (last != null)
                            {
                                mGoodList.remove(last);
                            }
                        }
                    } else {
                        // Covers a null or empty entry. On page 1, the list becomes a single
                        // placeholder. On later pages the list is unchanged and pageNo is not
                        // advanced, so reaching the end again requests the same page.
                        if (pageNo == 1) {
                            mGoodList.clear();
                            boolean lastOne = false;
                            if (mGoodList.size() == 0){

                                for (Good m:mGoodList)
                                {
                                    if (m.getItemId() == 0)
                                    {
                                        lastOne = true;
                                        break;
                                    }
                                }
                                // empty placeholder item for the empty-shop view
                                if (!lastOne) {
                                    mGoodList.add(new Good());
                                }
                            }
                        }


                    }

                    // Reached on every successful response, including an empty later page.
                    mMySmallShopAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(getActivity(), entity.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    /**
     * Shop info is pushed to the header, to the static UserFragment.mShopInfo (which share-good
     * checks), and to the adapter. sendbaseInfo is chained here because it reads the company id
     * from mShopInfo, which must be set first.
     */
    private ApiCallback<CommPojo<ShopInfo>> sendShopInfoCallback = new ApiCallback<CommPojo<ShopInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<ShopInfo> entity, int code) {
            super.onApiDataResult(entity, code);
            if (entity != null) {
                if (entity.isStatus()) {
                    if (entity.getEntry() != null) {
                        mShopInfo = entity.getEntry();
                        tv_name.setText(mShopInfo.getShopName());
                        Util.showNetImg(getActivity(), mShopInfo.getLogo(), iv_head);
                        UserFragment.mShopInfo = mShopInfo;
                        mMySmallShopAdapter.setShopInfo(mShopInfo);
                        sendbaseInfo();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), entity.getMessage());
                }
            } else {
                // Unlike the list and detail callbacks, this error path shows its toast without
                // checking isAdded.
                ToastUtil.showToast(getActivity(), ApiManage.onDataError(code));
            }
        }
    };

    /**
     * Only updates the member count in the adapter. Any failure is silently ignored.
     */
    private ApiCallback<CommPojo<BaseInfo>> sendbaseInfoCallback = new ApiCallback<CommPojo<BaseInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<BaseInfo> entity, int code) {
            super.onApiDataResult(entity, code);
            if (entity != null) {
                if (entity.isStatus()) {
                    if (entity.getEntry() != null) {
                        mMySmallShopAdapter.setMemberNum(entity.getEntry().getMemberNum());
                    }
                }
            }
        }
    };

    public static MySmallShopFragment newInstance() {
        return new MySmallShopFragment();
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once. Later calls return the same view, so the bound
        // fields keep pointing at it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.my_small_shop_fragment, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    @Override
    protected void initData() {
        super.initData();

        // The key must match the one passed to unRegistIUpdateView in onDestroy. Any notification
        // under this key reloads the shop info and the first page.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("MySmallShopFragment", new IUpdateView() {
            @Override
            public void updateView(Object message) {
                super.updateView(message);
                pageNo = 1;
                sendShopInfo();
                sendGetListByAgentCompanyId();
            }
        }));

        mMySmallShopAdapter = new MySmallShopAdapter(mGoodList, getActivity(), new MySmallShopAdapter.Callback() {
            @Override
            public void onShareStore(int position) {
                // Without shop info, this only starts a fetch, so the user has to tap again once
                // it arrives.
                if (mShopInfo != null) {
                    IntentUtil.pushExtraObj(getActivity(), ShowStoreAct.class, "model", mShopInfo, -1);
                } else {
                    sendShopInfo();
                }
            }

            @Override
            public void onShareGood(int position) {
                // Checks the static UserFragment.mShopInfo rather than this fragment's mShopInfo.
                if (UserFragment.mShopInfo != null) {
                    ShareGoodDialogFragment dialogFragment = new ShareGoodDialogFragment(mGoodList.get(position),
                            getActivity(), true);
                    dialogFragment.show(getFragmentManager(), ShareGoodDialogFragment.class.getSimpleName());
                }else
                {
                    sendShopInfo();
                }
            }

            @Override
            public void onEditGood(int position) {
                Good good = mGoodList.get(position);
                // The good's own items are edited natively after fetching their details. Other
                // items open the H5 price page for their itemId.
                if (good.isSelfItem()) {
                    onDetail(good.getItemId());
                } else {
                    H5Util.openH5(getActivity(), Constants.H5HOST + "pages/goods-price/goods-price?itemId=" + good.getItemId());
                }
            }

            @Override
            public void onDown(int position) {
                // The take-down request is sent only from the right-hand button. The left button
                // does nothing.
                CommonDialogFragment fragment = new CommonDialogFragment(getActivity(), null,
                        "下架此商品",
                        "取消",
                        "确定", new CommonDialogFragment.Callback() {
                    @Override
                    public void onClickRightText() {
                        mPostion = position;
                        Good good = mGoodList.get(position);
                        // Uses agentItemId when it is present and falls back to itemId otherwise.
                        onDownGood(good.getAgentItemId() == null ? good.getItemId() : good.getAgentItemId());
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
                fragment.show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());

            }

            @Override
            public void onGoMaret() {
                // Broadcasts the "goxuanhuomaret" key through the update manager to whichever view
                // registered it.
                IUpdateViewManager.getInstance().notifyIUpdateView("goxuanhuomaret", null);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mMySmallShopAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                Log.i("xx", "pastVisiblesItems=" + pastVisiblesItems);
                // The floating layout appears as soon as the first row has scrolled out of view.
                if (pastVisiblesItems > 0) {
                    rlFloat.setVisibility(View.VISIBLE);
                } else {
                    rlFloat.setVisibility(View.GONE);
                }

                // load the next page when the end of the list is reached
                if (!mIsLoading) {
                    // For example, with 20 goods loaded, pageNo 2, 6 children visible and the
                    // first visible position 14, the check is 6 + 14 = 20 >= 20, so page 2 is
                    // requested. Requiring pageNo >= 2 and a non-empty list keeps this from firing
                    // before the first page has arrived.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (mGoodList.size() > 0 && pageNo >= 2) {
                            mIsLoading = true;
                            sendGetListByAgentCompanyId();
                        }
                    }
                }

            }
        });
        swipe.setColorSchemeResources(R.color.font_F9482E);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNo before the request makes sendGetListByAgentCompanyId start a
                // new generation, which discards any page still in flight.
                pageNo = 1;
                sendShopInfo();
                sendGetListByAgentCompanyId();
            }
        });


    }

    /**
     * Shows the progress dialog, which onDownGoodCallback dismisses on every outcome.
     */
    private void onDownGood(long agentId) {
        showDialog();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).downshelf(agentId);
        ApiManage.onCommRequestApi(onDownGoodCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // The two blocks do nothing until mIsInitFlag is set, so no requests are sent before
        // initialisation.
        if (mIsInitFlag) {
            if (UserFragment.mShopInfo != null) {
                UserFragment.mShopInfo.isOpenAccountStatus();
            }
        }

        if (mIsInitFlag) {
            sendShopInfo();
            sendGetListByAgentCompanyId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this fragment always reloads from the first page, because pageNo is reset
        // before onViewVisible sends the list request.
        pageNo = 1;
        onViewVisible();
    }

    /**
     * Shows the progress dialog, which onDetailCallback dismisses on every outcome.
     */
    private void onDetail(int id) {
        showDialog();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).detailById(id);
        ApiManage.onCommRequestApi(onDetailCallback, call, new TypeReference<CommPojo<ReleaseGood>>() {
        }.getType());
    }

    /**
     * Requests 20 ON_SALES goods per page for the signed-in user's company. A page-1 call starts a
     * new generation before capturing it for the response check.
     */
    private void sendGetListByAgentCompanyId() {
        if (pageNo == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 20);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("agentCompanyId", UserManger.getInstance().getUserBean().getCompanyId());
        jsonObject.put("status", "ON_SALES");
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getListByAgentCompanyId(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(new ApiCallback<CommListPojo<Good>>() {
            @Override
            public void onApiDataResult(CommListPojo<Good> entity, int code) {
                // Responses to requests sent before the latest first-page load are ignored.
                if (generation == mListGeneration) {
                    // Only responses from the current generation reach the shared list handler,
                    // which clears the spinner and the loading flag.
                    sendGetListByAgentCompanyIdCallback.onApiDataResult(entity, code);
                }
            }
        }, call, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    /**
     * Sends an empty JSON body, and the response is handled by sendShopInfoCallback.
     */
    private void sendShopInfo() {
        JSONObject jsonObject = new JSONObject();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).shopInfo(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(sendShopInfoCallback, call, new TypeReference<CommPojo<ShopInfo>>() {
        }.getType());
    }

    private void sendbaseInfo() {
        // Expects mShopInfo to be non-null. It is only called from sendShopInfoCallback, right
        // after mShopInfo is assigned.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).baseInfo(mShopInfo.getCompanyId());
        ApiManage.onCommRequestApi(sendbaseInfoCallback, call, new TypeReference<CommPojo<BaseInfo>>() {
        }.getType());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration added in initData, so no later notification reloads this
        // fragment.
        IUpdateViewManager.getInstance().unRegistIUpdateView("MySmallShopFragment");
    }
}
