/*
 * Shows the company's on-sale goods in a list that the user reorders by dragging or by pinning an
 * item to the top. After each move it updates each Good's sort value locally and posts one item's
 * new value to the server. The list loads 20 goods per page through sendGetListByAgentCompanyId,
 * whose callback clears the list on page 1, appends results and advances pageNo. Pull-to-refresh
 * resets pageNo to 1, and scrolling to the bottom asks for the next page. mIsLoading is set before
 * refresh and bottom-of-list requests and cleared by the callback, so those two triggers do not
 * start overlapping requests.
 */
package com.calvovan.shop.live.activity.mysmallshop;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.adapter.GoodSortAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 商品排序
 */
public class GoodSortAct extends BaseAct {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private GoodSortAdapter mGoodSortAdapter;
    private List<Good> mDataList = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    /**
     * pageNo is the next page to request; it advances only when a page returns items, so an empty
     * page is asked for again on the next scroll to the bottom.
     */
    private int pageNo = 1; //当前页数
    private LinearLayoutManager mLinearLayoutManager;
    private boolean mIsLoading;//是否正在加载下一页数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_sort);
        ButterKnife.bind(this);
        setTitleBar("商品排序", true, "完成", true);
        mLinearLayoutManager=new LinearLayoutManager(this);
        initLoadingAndFail();
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // The adapter calls startDragItem from a row's drag handle; long-press drag is disabled,
        // so this is the only way a drag begins.
        mGoodSortAdapter=new GoodSortAdapter(this, mDataList, new GoodSortAdapter.startDragListener() {
            @Override
            public void startDragItem(RecyclerView.ViewHolder holder) {
                //开启拖拽
                mItemTouchHelper.startDrag(holder);
            }

            // Moves the item at position to index 0 and gives it the first item's sort value,
            // lowering every item above it by one. Example with sorts [10, 9, 8] and position 2:
            // item 2 becomes 10, item 1 becomes 8 and item 0 becomes 9, so after the move the list
            // reads [10, 9, 8] with the former item 2 first.
            @Override
            public void onZhiDing(int position) {
                mGoodSortAdapter.notifyItemMoved(0,position);
                // The loop runs downward so that index 0's sort is read at i == position before
                // index 0 is itself lowered.
                for (int i=position;i>=0;i--){
                    Good good=mDataList.get(i);
                    if (i==position){
                        good.setSort(mDataList.get(0).getSort());
                    }else {
                        good.setSort(good.getSort()-1);
                    }
                }
                Good good=mDataList.get(position);
                mDataList.remove(good);
                mDataList.add(0,good);
                mGoodSortAdapter.notifyDataSetChanged();
                // Only the pinned item is sent, keyed by agentItemId when present and by itemId
                // otherwise; the lowered values of the other items stay local.
                sendSort(mDataList.get(0).getAgentItemId()==null?mDataList.get(0).getItemId():mDataList.get(0).getAgentItemId(),mDataList.get(0).getSort());
            }
        });
        recyclerview.setAdapter(mGoodSortAdapter);
        mItemTouchHelper=new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerview);


        //分页
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = mLinearLayoutManager.getChildCount();//可见项的计数
                int totalItemCount = mLinearLayoutManager.getItemCount();//项目总数
                int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();//第一个可见项的位置
                Log.i("xx","pastVisiblesItems="+pastVisiblesItems);
                if (!mIsLoading) {
                    // The bottom is reached when the first visible position plus the visible count
                    // covers every item; the non-empty check keeps this from firing before the
                    // first page has arrived.
                    if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount && mDataList.size()>0) {//到达底部
                        mIsLoading = true;
                        // 上拉加载下一页
                        sendGetListByAgentCompanyId();
                    }
                }
            }
        });

        swipe.setColorSchemeResources(R.color.font_F9482E); // 设置swipeRefreshLayout的子孩子颜色的集合  进度条颜色
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // A request is already pending and its callback will update the list, so this pull
                // is dropped and its spinner stopped.
                if (mIsLoading) {
                    swipe.setRefreshing(false);
                    return;
                }
                mIsLoading = true;
                pageNo=1;
                sendGetListByAgentCompanyId();
            }
        });
        // mIsLoading stays false for this first load, so the callback's reset to false is what it
        // ends with.
        showLoadingView();
        sendGetListByAgentCompanyId();
    }

    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        // Returning false leaves startDragItem as the only way to begin a drag.
        @Override
        public boolean isLongPressDragEnabled() {
            //是否可拖拽
            return false;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //拖拽的方向
            int dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            // 根据操作类型和拖拽的方向构造出flags
            int swipeFlag = 0;
            // Only vertical drags are allowed; the swipe flags are 0, so ItemTouchHelper does not
            // call onSwiped.
            return makeMovementFlags(dragFlag, swipeFlag);
        }

        // Runs for each step of a drag. The row is moved on screen first, then the sort values
        // between the two positions are rewritten and the two list entries are swapped. Example
        // dragging down from 0 to 1 with sorts [10, 9]: item 1 takes 10, item 0 becomes 9, and
        // after the swap the list reads [10, 9] with the dragged item second.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            // 得到当拖拽的viewHolder的Position
            mGoodSortAdapter.notifyItemMoved(current.getAdapterPosition(),target.getAdapterPosition());
            int fromPosition = current.getAdapterPosition();
            int toPositino = target.getAdapterPosition();
            //更新排序值
            long snfromPosition=mDataList.get(fromPosition).getSort();
            long sntoPositino=mDataList.get(toPositino).getSort();
            if (toPositino>fromPosition){
                //往下拖拽
                for (int i=toPositino;i>=fromPosition;i--){//遍历i~fromPosition的item
                    Good good=mDataList.get(i);
                    if (i==toPositino){
                        good.setSort(snfromPosition);
                    }else {
                        good.setSort(good.getSort()-1);
                    }
                }
            }else {
                // Dragging up: the items passed over gain one. Example from 1 to 0 with [10, 9]:
                // item 1 becomes 10, item 0 takes 9, and the swap puts the dragged item first.
                for (int i=fromPosition;i>=toPositino;i--){//遍历fromPosition~i的item
                    Good good=mDataList.get(i);
                    if (i==toPositino){
                        good.setSort(snfromPosition);
                    }else {
                        good.setSort(good.getSort()+1);
                    }
                }
            }
            Collections.swap(mDataList, current.getAdapterPosition(), target.getAdapterPosition());
            // After the swap, fromPosition holds the item that was at the target, whose new sort
            // is snfromPosition; that item and that value are what the server receives.
            sendSort(mDataList.get(fromPosition).getAgentItemId()==null?mDataList.get(fromPosition).getItemId():mDataList.get(fromPosition).getAgentItemId(),snfromPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        // When a drag ends, the rows are bound anew so the pinned style follows the new order.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            mGoodSortAdapter.notifyDataSetChanged();
        }


    };

    /**
     * 获取商品列表
     */
    private void sendGetListByAgentCompanyId() {
        // The request asks for 20 goods of the current page, limited to the logged-in user's
        // company and to ON_SALES status.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 20);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("agentCompanyId", UserManger.getInstance().getUserBean().getCompanyId());
        jsonObject.put("status", "ON_SALES");
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getListByAgentCompanyId(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(sendGetListByAgentCompanyIdCallback, call, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    private ApiCallback<CommListPojo<Good>> sendGetListByAgentCompanyIdCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> commListPojo, int code) {
            super.onApiDataResult(commListPojo, code);
            swipe.setRefreshing(false);
            hideLoadingAndFailRetry();
            if (commListPojo != null) {
                if (commListPojo.isStatus()) {
                    if (commListPojo.getEntry() != null) {
                        // Page 1 means a first load, refresh or retry, so the old rows are dropped
                        // even if the reply holds no items.
                        if (pageNo == 1) {
                            mDataList.clear();
                            mGoodSortAdapter.notifyDataSetChanged();
                        }
                        if (commListPojo.getEntry().size() > 0) {
                            mDataList.addAll(commListPojo.getEntry());
                            mGoodSortAdapter.notifyDataSetChanged();
                            pageNo++;
                        }
                    }
                } else {
                    // The flag passed is true when rows are already shown, letting onDataError
                    // treat a failure with data on screen differently from an empty screen.
                    onDataError(mDataList.size() <= 0 ? false : true, commListPojo.getMessage(), code);
                }
            } else {
                onDataError(mDataList.size() <= 0 ? false : true, getString(R.string.net_bad), code);
            }
            // mIsLoading is cleared on every outcome, including failures, so that refresh and
            // paging can fire again.
            mIsLoading=false;
        }
    };

    private void sendSort(long itemId, long sort) {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).sort(itemId, sort);
        ApiManage.onCommRequestApi(sendSortCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    /**
     * A successful sort gives no feedback; a failed or missing reply shows a toast, and the local
     * order stays as moved.
     */
    private ApiCallback<CommPojo<Boolean>> sendSortCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> commPojo, int code) {
            super.onApiDataResult(commPojo, code);
            if (commPojo != null) {
                if (!commPojo.isStatus()) {
                    ToastUtil.showToast(GoodSortAct.this,commPojo.getMessage());
                }
            }else {
                ToastUtil.showToast(GoodSortAct.this,getString(R.string.net_bad));
            }
        }
    };

    @Override
    public void onClickTitleRight() {
        super.onClickTitleRight();
        // The "完成" button only closes the screen, because each move was already sent when it
        // happened.
        finish();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry restarts from page 1, so the callback replaces the list instead of appending to
        // it.
        pageNo=1;
        sendGetListByAgentCompanyId();
    }
}
