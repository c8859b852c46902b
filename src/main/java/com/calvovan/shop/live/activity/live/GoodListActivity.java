/*
 * Shows a two-column grid of on-sale goods for the current user's company and lets the user pick
 * some of them. The goods come from a single request for up to 500 items. Goods passed in through
 * the "list" extra are marked selected again after loading, with a match on item id. The "完成(n)"
 * button shows the selected count, which is updated by the adapter's select callback and by the
 * select-all toggle. When a "params" extra is present, finishing sends the selection with sort
 * positions to a server endpoint and then closes the activity. Without it, the selection goes back
 * to the caller as result code 2.
 */
package com.calvovan.shop.live.activity.live;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.adapter.GoodListAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.util.IUpdateViewManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GoodListActivity extends BaseAct {

    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ly_all)
    LinearLayout lyAll;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    private GoodListAdapter mGoodListAdapter;
    /**
     * Holds the loaded goods and their select flags. The load callback clears and refills this
     * same instance, and it is also the list handed to the adapter, which the selection listener
     * counts.
     */
    private List<Good> mDataList = new ArrayList<>();
    /**
     * 已经选中的商品
     */
    private List<Good> mSelectGoodsFromIntent;

    /**
     * 是否全选
     */
    private boolean mIsAll;

    /**
     * Read from the "model11" extra. It blocks select-all and is passed to the adapter.
     */
    private boolean isSupportRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);
        ButterKnife.bind(this);
        setTitleBar("商品列表", true, null, true);
        initLoadingAndFail();
        // Unchecked cast. It is null when the caller sent no "list" extra, and every later use
        // checks for that.
        mSelectGoodsFromIntent = (List<Good>) getIntent().getSerializableExtra("list");
        isSupportRedirect = getIntent().getBooleanExtra("model11", false);
        // Starts the button from the passed-in count. For example, 3 goods passed in show "完成(3)"
        // and enable it, while no extra shows "完成(0)" and disables it.
        tvComplete.setText(null == mSelectGoodsFromIntent ? "完成(0)" : ("完成(" + mSelectGoodsFromIntent.size() + ")"));
        tvComplete.setEnabled(null != mSelectGoodsFromIntent && mSelectGoodsFromIntent.size() > 0);
        final GridLayoutManager layoutManager = new GridLayoutManager(/* 需要的上下文 */GoodListActivity.this, /*设置将总的区域平均分成几块*/2, /*设置布局排列方向,GridLayoutManager.VERTICAL表示垂直排列,GridLayoutManager.HORIZONTAL表示水平排列*/ GridLayoutManager.VERTICAL, /*设置是否倒序*/false);
        vipRecyclerView.setLayoutManager(layoutManager);
        vipRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Logs on every scroll event with the visible, total and first-visible counts. It
                // has no effect on the list.
                Log.e("onScrolled", "当前屏幕 可见的 Item 个数:" + layoutManager.getChildCount() + ",Item总共的个:" + layoutManager.getItemCount() + ",当前屏幕 首个 可见的 Item 的position" + layoutManager.findFirstVisibleItemPosition());
            }
        });
        vipRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets an 8dp bottom gap. The right gap starts at 0 and only the right
                // column overrides it.
                outRect.bottom = Util.dip2px(GoodListActivity.this, 8);
                outRect.right = 0;
                int position = parent.getChildLayoutPosition(view);//获取当前位置
                // Only the first row, positions 0 and 1, gets the extra 12dp top margin.
                if (position == 0 || position == 1) {
                    outRect.top = Util.dip2px(GoodListActivity.this, 12);
                }
                // Even positions form the left column with a 16dp outer edge. Odd positions get an
                // 8dp inner gap and a 16dp right edge. Position 2, for example, gets left 16dp and
                // right 0.
                if (position % 2 == 0) { //偶数位
                    outRect.left = Util.dip2px(GoodListActivity.this, 16);
                } else if (position % 2 == 1) { //奇数位
                    outRect.left = Util.dip2px(GoodListActivity.this, 8);
                    outRect.right = Util.dip2px(GoodListActivity.this, 16);
                }
            }
        });
        mGoodListAdapter = new GoodListAdapter(this, mDataList, new GoodListAdapter.OnSelectListner() {
            @Override
            public void onSelectNum() {
                // Recounts the whole list on each selection change rather than tracking a running
                // total.
                int select = 0;
                if (mDataList.size() > 0) {
                    for (Good dataBean : mDataList) {
                        if (dataBean.isSelect()) {
                            select++;
                        }
                    }
                }
                tvComplete.setEnabled(select > 0);
                tvComplete.setText("完成(" + select + ")");
            }
        });
        mGoodListAdapter.setSupportRedirect(isSupportRedirect);
        vipRecyclerView.setAdapter(mGoodListAdapter);
        swipe.setColorSchemeResources(R.color.font_F9482E);
        // Pull-to-refresh is switched off, so this listener only fires if refreshing is re-enabled
        // somewhere else.
        swipe.setEnabled(false);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendGetListByAgentCompanyId();
            }
        });
        // Starts the first load. The list stays empty until the callback runs.
        sendGetListByAgentCompanyId();
        tvComplete.setOnClickListener(this);
        lyAll.setOnClickListener(this);
    }


    private void sendGetListByAgentCompanyId() {
        JSONObject object = new JSONObject();
        // Requests page 1 with a page size of 500, so anything past 500 items is never fetched.
        object.put("pageSize", 500);
        object.put("pageNo", 1);
        object.put("agentCompanyId", UserManger.getInstance().getUserBean().getCompanyId());
        object.put("status", "ON_SALES");//在售ON_SALES
        Call<ResponseBody> requestApi = RetrofitUtil.getInstance()
                .getService(ApiService.class)
                .getListByAgentCompanyId(RequestBodyUtil.setBody(object));
        ApiManage.onCommRequestApi(sendGetListByAgentCompanyIdCallback, requestApi, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    private ApiCallback<CommListPojo<Good>> sendGetListByAgentCompanyIdCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(final CommListPojo<Good> pojo, final int code) {
            super.onApiDataResult(pojo, code);
            // Stops the refresh spinner and the loading view on every outcome before checking the
            // response.
            swipe.setRefreshing(false);
            hideLoadingAndFailRetry();
            if (null != pojo) {
                if (pojo.isStatus()) {
                    // Replaces the list only when the response has entries. An empty response
                    // leaves any already shown goods in place.
                    if (null != pojo.getEntry() && pojo.getEntry().size() > 0) {
                        mDataList.clear();
                        mDataList.addAll(pojo.getEntry());
                        //匹配选中的
                        if (mSelectGoodsFromIntent != null && mSelectGoodsFromIntent.size() > 0) {
                            // Nested scan over loaded and passed-in goods. Each match copies the
                            // earlier sort position along with the select flag, so a reload keeps
                            // the caller's order.
                            for (Good good : mDataList) {
                                for (Good good1 : mSelectGoodsFromIntent) {
                                    if (good.getItemId() == good1.getItemId()) {
                                        good.setSelect(true);
                                        good.setPostion(good1.getPostion());
                                    }
                                }
                            }
                        }

                        mGoodListAdapter.notifyDataSetChanged();

                    } else {
                        // The first argument tells onDataError whether data is already on screen.
                        onDataError(mDataList.size() <= 0 ? false : true, "暂无商品", code);
                    }

                } else {
                    onDataError(mDataList.size() <= 0 ? false : true, pojo.getMessage(), code);
                }
            } else {
                onDataError(mDataList.size() <= 0 ? false : true, getString(R.string.net_bad), code);
            }
        }
    };

    private void sendManageItemsOnLiving(List<Long> itemIds, JSONArray itemIdGroupList) {
        // The dialog is dismissed in the callback.
        dialog.show();
        JSONObject object = new JSONObject();
        // liveId falls back to 0 when "params" is missing.
        long liveId = getIntent().getLongExtra("params", 0);
        object.put("liveId", liveId);
        object.put("itemIds", itemIds);
        object.put("itemIdGroupList", itemIdGroupList.toArray());
        // The only caller runs inside a "params" check, so this request is sent with optType 3.
        object.put("optType", getIntent().hasExtra("params") ? 3 : 1);
        Call<ResponseBody> requestApi = RetrofitUtil.getInstance()
                .getService(ApiService.class)
                .manageItemsOnLiving(RequestBodyUtil.setBody(object));
        ApiManage.onCommRequestApi(sendManageItemsOnLivingCallback, requestApi, new TypeReference<CommPojo<String>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<String>> sendManageItemsOnLivingCallback = new ApiCallback<CommPojo<String>>() {
        @Override
        public void onApiDataResult(final CommPojo<String> pojo, final int code) {
            super.onApiDataResult(pojo, code);
            dialog.dismiss();
            if (null != pojo) {
                if (pojo.isStatus()) {
                    // On success, notifies the view registered under "livegoodlistdialogfragment"
                    // so it can refresh its goods.
                    IUpdateViewManager.getInstance().notifyIUpdateView("livegoodlistdialogfragment", null);
                } else {
                    onDataError(true, pojo.getMessage(), code);
                }
            } else {
                onDataError(true, getString(R.string.net_bad), code);
            }
            // Closes the activity after every outcome, including a failed response or no response.
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ly_all: {
                // Select-all is refused in redirect mode, and the toggle state is left unchanged.
                if (isSupportRedirect) {
                    ToastUtil.showToast(this, "转播商品不能全选");
                    return;
                }
                // Blocks selecting all only when more than 50 goods are loaded and they are not
                // already all selected. With 51 goods, the first tap shows the toast, but
                // deselecting is always allowed.
                if (mDataList.size() > 50 && !mIsAll) {
                    ToastUtil.showToast(this, "商品不允许超过50个");
                    return;
                }
                mIsAll = !mIsAll;
                ivAll.setImageResource(mIsAll ? R.drawable.good_list_item_xuanzhong : R.drawable.good_list_item_unxuanzhong);
                if (mDataList != null && mDataList.size() > 0) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        Good good = mDataList.get(i);
                        good.setSelect(mIsAll);
                        // Selected goods get 1-based positions in list order, so index 0 becomes 1
                        // and index 4 becomes 5. Deselected goods get 0. This overwrites positions
                        // restored from the "list" extra.
                        if (good.isSelect()){
                            good.setPostion(i+1);
                        }else {
                            good.setPostion(0);
                        }
                    }
                }
                tvComplete.setEnabled(mIsAll);
                // Uses the full list size as the count, since the toggle selects or clears every
                // item.
                tvComplete.setText(mIsAll ? ("完成(" + mDataList.size() + ")") : "完成(0)");
                mGoodListAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.tv_complete: {
                // Collects the selected goods in list order, which matches the positions assigned
                // by select-all.
                ArrayList<Good> list = new ArrayList<>();
                if (mDataList != null && mDataList.size() > 0) {
                    for (Good dataBean : mDataList) {
                        if (dataBean.isSelect()) {
                            list.add(dataBean);
                        }
                    }
                }
                if (list.size() > 0) {
                    if (getIntent().hasExtra("params")) {
                        List<Long> itemIds = new ArrayList<>();
                        JSONArray itemIdGroupList = new JSONArray();
                        for (Good dataBean : list) {
                            // The raw id is added as-is, while the group entry below substitutes 0
                            // for a null id.
                            itemIds.add(dataBean.getId());
                            JSONObject itemGroupJson = new JSONObject();
                            itemGroupJson.put("agentItemId", dataBean.getId() == null ? 0 : dataBean.getId());
                            itemGroupJson.put("itemId", dataBean.getItemId());
                            itemGroupJson.put("sortValue", dataBean.getPostion());
                            itemIdGroupList.add(itemGroupJson);
                        }
                        sendManageItemsOnLiving(itemIds, itemIdGroupList);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("list", (Serializable) list);
                        // Returns the selection as a Serializable ArrayList under "list" with
                        // result code 2, the same key used to read the pre-selection in onCreate.
                        setResult(2, intent);
                        finish();
                    }
                } else {
                    // Finishing with nothing selected only shows a toast. The activity stays open.
                    ToastUtil.showToast(this, "至少选择一个商品");
                }
            }
            break;
        }
    }
}
