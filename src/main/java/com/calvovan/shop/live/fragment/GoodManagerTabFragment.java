/*
 * Shows one tab of the seller's paged product list, filtered by the verifyStatusList argument, and
 * lets the user delete, put on sale, take off sale, submit for review or edit each item.
 * sendgetShopItemList posts the filter, page size and mPageNo, and sendgetShopItemListCallback
 * replaces or extends mGoodList, which the adapter shares. Scrolling to the bottom loads the next
 * page. Pull-to-refresh, retry, an external update notification and a successful shelf or review
 * request reload from page 1. mIsLoading is shared by the scroll and swipe listeners and is
 * cleared only by the list callback. Each item action shows a confirm dialog, then a request with
 * a progress dialog, then its own callback.
 */
package com.calvovan.shop.live.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.good.upload.ReleaseGoodActivity;
import com.calvovan.shop.live.adapter.GoodManagerTabAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.ReleaseGood;
import com.calvovan.shop.live.pojo.ShopItemList;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

// 类名：  商品管理
public class GoodManagerTabFragment extends BaseFragment {
    /**
     * These views are bound by ButterKnife in newView and set back to null by the binding's
     * unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_add_good)
    TextView tvAddGood;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private GoodManagerTabAdapter mGoodManagerTabAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 for a full reload, and is
     * incremented only after a non-empty page arrives, so after pages 1 and 2 load it is 3.
     */
    private int mPageNo = 1;
    /**
     * Set by the scroll and swipe listeners before a request and cleared in
     * sendgetShopItemListCallback whatever the outcome, so repeated scroll events at the bottom
     * don't send duplicate page requests.
     */
    private boolean mIsLoading = false;
    /**
     * The adapter receives this same list, so every change to it must be followed by a notify call
     * on the adapter.
     */
    private List<Good> mGoodList = new ArrayList<>();
    /**
     * Holds the adapter position of the item awaiting deletion, because deleteCallback runs after
     * the async delete and needs to know which row to remove.
     */
    private int mPostion;
    private int mItemId;

    /**
     * postion makes each tab's notification key distinct. verifyStatusList becomes the list
     * filter, and a null list leaves the filter key out of the request.
     */
    public static GoodManagerTabFragment newInstance(int postion, ArrayList<String> verifyStatusList) {
        GoodManagerTabFragment fragment = new GoodManagerTabFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("verifyStatusList", verifyStatusList);
        bundle.putInt("postion", postion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when no view is cached lets the same view be reused when the view is
        // recreated, so ButterKnife binds only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.good_manager_tab_fragment, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // 注册监听
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("GoodManagerTabFragment" + getArguments().getInt("postion", 0), new IUpdateView() {
            @Override
            public void updateView(Object o) {
                super.updateView(o);
                // 收到通知后刷新
                mPageNo = 1;
                sendgetShopItemList();
            }
        }));
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // Every action except edit first asks for confirmation. Only the right-hand button sends a
        // request, and the left-hand button just closes the dialog.
        mGoodManagerTabAdapter = new GoodManagerTabAdapter(getActivity(), mGoodList, new GoodManagerTabAdapter.Callback() {
            @Override
            public void onDelete(int postion, int itemId) {
                //  删除
                new CommonDialogFragment(getActivity(), null, "删除商品，该操作无法恢复",
                        "取消", "确定", new CommonDialogFragment.Callback() {

                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRightText() {
                        // The position is saved before the async delete so deleteCallback can
                        // remove the matching row.
                        mPostion = postion;
                        delete(itemId);
                    }
                }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
            }

            @Override
            public void onPutOn(int postion, int itemId) {
                //  上架
                new CommonDialogFragment(getActivity(), null, "上架成功，开始销售",
                        "取消", "确定", new CommonDialogFragment.Callback() {

                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRightText() {
                        // Passing 1 maps to "ON_SALES" in shelfItem.
                        shelfItem(itemId, 1);
                    }
                }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
            }

            @Override
            public void onPutOff(int postion, int itemId) {
                //  下架
                new CommonDialogFragment(getActivity(), null, "下架此商品",
                        "取消", "确定", new CommonDialogFragment.Callback() {

                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRightText() {
                        // Passing 0 maps to "DOWN_SALES" in shelfItem.
                        shelfItem(itemId, 0);
                    }
                }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
            }

            @Override
            public void onEdit(int postion, int itemId) {
                //  编辑
                mItemId = itemId;
                // Editing first fetches the full item detail, and onDetailCallback then opens
                // ReleaseGoodActivity with it.
                onDetail(itemId);
            }

            @Override
            public void onTiShen(int postion, int itemId) {
                //  提审
                new CommonDialogFragment(getActivity(), null, "提交审核，平台将在一个工作日内处理，通过后将自动上架",
                        "取消", "确定", new CommonDialogFragment.Callback() {

                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRightText() {
                        submitItem(itemId);
                    }
                }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
            }
        });
        // Clicks on the add button are handled in onClick.
        tvAddGood.setOnClickListener(this);
        recyclerview.setAdapter(mGoodManagerTabAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = mLinearLayoutManager.getChildCount();    //当前显示的总条目数
                int totalItemCount = mLinearLayoutManager.getItemCount();   //总条目数
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();  //可显示的第一个条目的位置
                // 滑到底部时加载下一页
                if (!mIsLoading && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                    mIsLoading = true;
                    //  加载数据
                    sendgetShopItemList();
                    Log.e("onScrolled", "这是最后一个item啦");
                }
            }
        });
        swipe.setColorSchemeResources(R.color.font_F9482E);//圆圈颜色
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When a load is already running, the spinner is stopped rather than sending a
                // second request, since the running request's callback will update the list.
                if (mIsLoading) {
                    swipe.setRefreshing(false);
                    return;
                }
                mIsLoading = true;
                mPageNo = 1;
                sendgetShopItemList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_good:
                // 添加商品
                IntentUtil.push(getActivity(), ReleaseGoodActivity.class, -1);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        onLazyRequestApi();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // mIsInitFlag comes from the base class. It makes becoming visible trigger the lazy load
        // only after initialisation.
        if (mIsInitFlag) {
            onLazyRequestApi();
        }
    }

    @Override
    public void onLazyRequestApi() {
        super.onLazyRequestApi();
        // mIsLoadDataFlag limits this full-screen loading path to the first time the tab is
        // visible. Later loads go through refresh, scroll or notification.
        if (isVisibleFragment && !mIsLoadDataFlag) {
            mIsLoadDataFlag = true;
            showLoadingView();
            sendgetShopItemList();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry always starts again from the first page.
        mPageNo = 1;
        sendgetShopItemList();
    }

    //  获取商品信息详情
    private void onDetail(int itemId) {
        showDialog();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).detailById(itemId);
        // The TypeReference tells ApiManage to parse the body as CommPojo<ReleaseGood>, and the
        // result is handed to onDetailCallback.
        ApiManage.onCommRequestApi(onDetailCallback, call, new TypeReference<CommPojo<ReleaseGood>>() {
        }.getType());
    }

    //  上下架
    private void shelfItem(int itemId, int shelfStatus) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        // The id is sent as a one-element list under "itemIds".
        jsonObject.put("itemIds", Arrays.asList(itemId));
        // Only 0 means "DOWN_SALES". Any other value becomes "ON_SALES".
        jsonObject.put("shelfStatus", shelfStatus == 0 ? "DOWN_SALES" : "ON_SALES");
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).shelfItem(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(shelfItemCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    // 提审
    private void submitItem(int itemId) {
        showDialog();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).submitItem(itemId);
        ApiManage.onCommRequestApi(submitItemCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    //  删除商品
    private void delete(int itemId) {
        showDialog();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).deleteItem(itemId);
        ApiManage.onCommRequestApi(deleteCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    //  加载数据
    private void sendgetShopItemList() {
        JSONObject jsonObject = new JSONObject();
        // When the argument is null, the "verifyStatusList" key is left out of the request body
        // entirely.
        if (getArguments().getStringArrayList("verifyStatusList") != null) {
            jsonObject.put("verifyStatusList", getArguments().getStringArrayList("verifyStatusList"));
        }
        // Pages hold 15 items, and mPageNo chooses which page comes back.
        jsonObject.put("pageSize", 15);
        jsonObject.put("pageNo", mPageNo);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getShopItemList(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(sendgetShopItemListCallback, call, new TypeReference<CommPojo<ShopItemList>>() {
        }.getType());
    }

    /**
     * On success, the fetched ReleaseGood is passed to ReleaseGoodActivity as the "model" extra.
     */
    private ApiCallback<CommPojo<ReleaseGood>> onDetailCallback = new ApiCallback<CommPojo<ReleaseGood>>() {
        @Override
        public void onApiDataResult(CommPojo<ReleaseGood> bean, int responseCode) {
            super.onApiDataResult(bean, responseCode);
            dissmissDialog();
            // A null bean means no parsed response came back. The network message needs getString,
            // so it is shown only while the fragment is attached.
            if (bean != null) {
                if (bean.isStatus()) {
                    IntentUtil.pushExtraObj(getActivity(), ReleaseGoodActivity.class, "model", bean.getEntry(), -1);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    /**
     * On success the list is reloaded from page 1, so the item shows its new sale status.
     */
    private ApiCallback<CommPojo<Boolean>> shelfItemCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> bean, int responseCode) {
            super.onApiDataResult(bean, responseCode);
            dissmissDialog();
            if (bean != null) {
                if (bean.isStatus()) {
                    //  刷新
                    mPageNo = 1;
                    sendgetShopItemList();
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    private ApiCallback<CommPojo<Boolean>> submitItemCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> bean, int responseCode) {
            super.onApiDataResult(bean, responseCode);
            dissmissDialog();
            if (bean != null) {
                if (bean.isStatus()) {
                    //  刷新
                    mPageNo = 1;
                    sendgetShopItemList();
                } else {
                    // A rejected submission shows the server message in a dialog rather than a
                    // toast, and both buttons only close it.
                    new CommonDialogFragment(getActivity(), null, bean.getMessage(),
                            "取消", "确定", new CommonDialogFragment.Callback() {

                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRightText() {
                        }
                    }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    private ApiCallback<CommPojo<Boolean>> deleteCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> bean, int responseCode) {
            super.onApiDataResult(bean, responseCode);
            dissmissDialog();
            if (bean != null) {
                if (bean.isStatus()) {
                    //  移除该条目
                    try {
                        // This removes the row at the position saved before the delete. If that
                        // position is out of range, the exception is caught and printed, and the
                        // adapter is not notified.
                        mGoodList.remove(mPostion);
                        mGoodManagerTabAdapter.notifyItemRemoved(mPostion);
                        // This rebinds the rows from the removed position on, so the positions
                        // they pass to the callbacks shift down by one.
                        mGoodManagerTabAdapter.notifyItemRangeChanged(mPostion, mGoodList.size());
                        // Deleting the last row switches to the empty-state message.
                        if (mGoodList.size() == 0) {
                            onDataError(false, getString(R.string.emtpy_msg), 0);
                        }
                    } catch (Exception E){
                        E.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };

    private ApiCallback<CommPojo<ShopItemList>> sendgetShopItemListCallback = new ApiCallback<CommPojo<ShopItemList>>() {
        @Override
        public void onApiDataResult(CommPojo<ShopItemList> bean, int responseCode) {
            super.onApiDataResult(bean, responseCode);
            // The loading flag, spinner and loading or retry view are reset before the result is
            // checked, so a failed request doesn't block later loads.
            mIsLoading = false;
            swipe.setRefreshing(false);
            hideLoadingAndFailRetry();
            if (bean != null) {
                if (bean.isStatus()) {
                    if (bean.getEntry() != null && bean.getEntry().getRecords() != null && bean.getEntry().getRecords().size() > 0) {
                        // Page 1 replaces the list and later pages are appended. The counter then
                        // advances, so after page 2 arrives the next request asks for page 3.
                        if (mPageNo == 1) {
                            mGoodList.clear();
                        }
                        mGoodList.addAll(bean.getEntry().getRecords());
                        mGoodManagerTabAdapter.notifyDataSetChanged();
                        mPageNo++;
                    } else {
                        // An empty later page changes nothing and leaves mPageNo as it is, so the
                        // next scroll to the bottom asks for the same page again.
                        if (mPageNo == 1) {
                            mGoodList.clear();
                            mGoodManagerTabAdapter.notifyDataSetChanged();
                            // The list was just cleared, so the first argument is false here and
                            // the empty message is shown for a list with no data.
                            onDataError(mGoodList.size() > 0 ? true : false, getString(R.string.emtpy_msg), bean.getResponseCode());
                        }
                    }
                } else {
                    // The first argument tells onDataError whether items are already on screen
                    // when the request fails.
                    onDataError(mGoodList.size() > 0 ? true : false, bean.getMessage(), bean.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(mGoodList.size() > 0 ? true : false, getString(R.string.net_bad), responseCode);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the registration made in initView under the same position-based key.
        IUpdateViewManager.getInstance().unRegistIUpdateView("GoodManagerTabFragment" + getArguments().getInt("postion", 0));

    }
}
