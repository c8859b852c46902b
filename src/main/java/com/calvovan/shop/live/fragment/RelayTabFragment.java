/*
 * Shows a two-column grid of live streams for one of two tabs picked by the "type" argument: type
 * 0 loads a paged market list and type 1 loads the user's own relayed list. Loading is lazy,
 * because onLazyRequestApi only requests once per mIsLoadDataFlag cycle and only while the
 * fragment is visible. Relay and cancel-relay taps ask for confirmation, keep the tapped row in
 * removePostion and post the request. On success the row is removed locally and both tabs are
 * notified through IUpdateViewManager under "relaytabfragment0" and "relaytabfragment1", which
 * makes each registered tab refetch from page 1. The listener registered in initData is removed in
 * onDestroy.
 */
package com.calvovan.shop.live.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.adapter.RelayAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.LiveInfo;
import com.calvovan.shop.live.pojo.RedirectMarket;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RelayTabFragment extends BaseFragment {

    /**
     * Next page number for the type 0 request; it is reset to 1 on every refresh and only advanced
     * when a non-null list arrives. Type 1 never reads it.
     */
    private int mPage = 1;

    /**
     * Argument key whose value selects the list: 0 for the market list, 1 for the user's own list.
     * Any other value loads nothing.
     */
    public static final String TYPE = "type";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private RelayAdapter mRelayAdapter;
    private List<LiveInfo> mDataList;


    /**
     * The other methods read the type back with getArguments().getInt(TYPE), so the fragment must
     * be created through this factory for its arguments to exist.
     */
    public static RelayTabFragment newInstance(int type) {
        RelayTabFragment fragment = new RelayTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call; later calls return the cached view, so the
        // ButterKnife bindings are made only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.relay_tab, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        initLoadingAndFail();

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every item gets an 8dp gap below it. Right is reset to 0 because only the second
                // column sets it.
                outRect.bottom = Util.dip2px(getActivity(), 8);
                outRect.right = 0;
                int position = parent.getChildLayoutPosition(view);
                // 设置item的top
                if (position == 0 || position == 1) {
                    outRect.top = Util.dip2px(getActivity(), 12);
                }

                int column = position % 2;// item的位置对2求余，结果为该item位于第几列
                // Position 4 gives column 0, so it gets a 16dp left inset and no right inset.
                // Position 5 gives column 1, so it gets 8dp left and 16dp right. The outer edges
                // get 16dp and the gap between the columns is 8dp.
                switch (column) {
                    case 0:
                        // 第一列item的margin-left设为16dp
                        outRect.left = Util.dip2px(getActivity(), 16);
                        break;
                    case 1:
                        outRect.left = Util.dip2px(getActivity(), 8);
                        // 第二列item的margin-right设为16dp
                        outRect.right = Util.dip2px(getActivity(), 16);
                        break;
                }

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The listener's key includes the type so the two tabs can be told apart. When notified,
        // including by this fragment's own relay callbacks, it goes back to page 1 and refetches
        // this tab's list without showing the loading view.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("relaytabfragment"+getArguments().getInt(TYPE), new IUpdateView() {
            @Override
            public void updateView(Object obj) {
                super.updateView(obj);

                mPage = 1;
                if (getArguments().getInt(TYPE) == 0) {
                    sendRedirectMarket();
                } else if (getArguments().getInt(TYPE) == 1) {
                    sendMyOwnRedirectLiveList();
                }


            }
        }));
        // The adapter holds this same list, so the callbacks below change mDataList in place and
        // then notify the adapter.
        mDataList = new ArrayList<>();
        mRelayAdapter = new RelayAdapter(mDataList, getActivity(), new RelayAdapter.Callback() {
            @Override
            public void onRelay(int postion, LiveInfo item) {
                // Only the right-hand button acts. It stores the tapped position first, because
                // the API callback receives only the result and needs that index to remove the
                // row.
                new CommonDialogFragment(getActivity(), "提示", "确定转播？", "取消", "转播", new CommonDialogFragment.Callback() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRightText() {
                        removePostion = postion;
                        directLive(item);
                    }
                }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());


            }

            @Override
            public void onCancalRelay(int postion, LiveInfo item) {
                new CommonDialogFragment(getActivity(), "提示", "确定取消转播？", "取消", "确定", new CommonDialogFragment.Callback() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRightText() {
                        removePostion = postion;
                        cancelDirectLive(item);
                    }
                }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());

            }
        });
        // The adapter is attached before the first request so that the response callbacks always
        // have an adapter to notify.
        recyclerview.setAdapter(mRelayAdapter);
        onLazyRequestApi();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // A tab that becomes visible after initialisation gets its lazy load here, and
        // onLazyRequestApi still ignores repeat calls once mIsLoadDataFlag is set.
        if (mIsInitFlag) {
            onLazyRequestApi();
        }
    }

    @Override
    public void onLazyRequestApi() {
        super.onLazyRequestApi();
        // Both conditions are needed: setting the flag before the request stops a second
        // visibility event from sending a duplicate load.
        if (!mIsLoadDataFlag && isVisibleFragment) {
            mIsLoadDataFlag = true;
            showLoadingView();
            if (getArguments().getInt(TYPE) == 0) {
                sendRedirectMarket();
            } else if (getArguments().getInt(TYPE) == 1) {
                sendMyOwnRedirectLiveList();
            }

        }
    }

    /**
     * Handles the cancel-relay reply, which has the same shape as the relay reply: a true status
     * removes the tapped row and refreshes both tabs, and a false status or a null result reports
     * an error.
     */
    private ApiCallback<CommPojo<Boolean>> cancelDirectLiveCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> mResultPojo, int responseCode) {
            super.onApiDataResult(mResultPojo, responseCode);
            if (mResultPojo != null) {
                if (mResultPojo.isStatus()) {
                    // If the list shrank after the tap, for example through a reload, and the
                    // stored index is now out of range, nothing is removed and no tab is notified.
                    if (mDataList.size() > removePostion) {
                        mDataList.remove(removePostion);
                        mRelayAdapter.notifyItemRemoved(removePostion);
                        // The remaining rows are rebound because their indices shift. Removing row
                        // 2 of 5 turns old row 3 into row 2, and the adapter callbacks must then
                        // pass the new position.
                        mRelayAdapter.notifyItemRangeChanged(0, mRelayAdapter.getItemCount());

                        IUpdateViewManager.getInstance().notifyIUpdateView("relaytabfragment" + getArguments().getInt(TYPE), null);
                        // Sends the notice to the other tab as well: type 0 notifies key 1, and
                        // any other type notifies key 0.
                        IUpdateViewManager.getInstance().notifyIUpdateView("relaytabfragment" + (getArguments().getInt(TYPE) == 0 ? 1 : 0), null);
                    }

                } else {
                    // The server replied but refused, so its own message and code are shown.
                    onDataError(true, mResultPojo.getMessage(), mResultPojo.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(true, getString(R.string.net_bad), responseCode);
            }


        }

    };
    /**
     * Posts a JSON body with the single field liveId taken from the tapped item.
     */
    private void cancelDirectLive(LiveInfo liveInfo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveId", liveInfo.getId());
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).cancelDirectLive(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(cancelDirectLiveCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }


    private ApiCallback<CommPojo<Boolean>> directLive = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> mResultPojo, int responseCode) {
            super.onApiDataResult(mResultPojo, responseCode);
            if (mResultPojo != null) {
                if (mResultPojo.isStatus()) {
                    if (mDataList.size() > removePostion) {
                        mDataList.remove(removePostion);
                        mRelayAdapter.notifyItemRemoved(removePostion);
                        mRelayAdapter.notifyItemRangeChanged(0, mRelayAdapter.getItemCount());
                        IUpdateViewManager.getInstance().notifyIUpdateView("relaytabfragment" + getArguments().getInt(TYPE), null);
                        IUpdateViewManager.getInstance().notifyIUpdateView("relaytabfragment" + (getArguments().getInt(TYPE) == 0 ? 1 : 0), null);

                    }

                } else {
                    onDataError(true, mResultPojo.getMessage(), mResultPojo.getResponseCode());
                }
            } else if (isAdded()) {
                onDataError(true, getString(R.string.net_bad), responseCode);
            }


        }
    };

    /**
     * Posts the same liveId body as cancelDirectLive, and the reply goes to the directLive
     * callback.
     */
    private void directLive(LiveInfo liveInfo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveId", liveInfo.getId());
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).directLive(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(directLive, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }
    /**
     * The index of the last confirmed row. Both relay callbacks share this one field, so it holds
     * whichever row was confirmed most recently.
     */
    private int removePostion;

    private ApiCallback<CommPojo<RedirectMarket>> sendRedirectMarketCallback = new ApiCallback<CommPojo<RedirectMarket>>() {
        @Override
        public void onApiDataResult(CommPojo<RedirectMarket> mResultPojo, int responseCode) {
            super.onApiDataResult(mResultPojo, responseCode);
            // Replies that arrive after the fragment has been detached are dropped entirely.
            if (isAdded()) {
                hideLoadingAndFailRetry();
                if (mResultPojo != null) {
                    if (mResultPojo.isStatus()) {
                        // Any non-null list then replaces the contents anyway. With mPage 2, for
                        // example, the second page's items replace the first page's. On page 1 a
                        // missing list leaves the grid empty.
                        if (mPage == 1) {
                            mDataList.clear();
                        }
                        if (mResultPojo.getEntry() != null && mResultPojo.getEntry().getList() != null) {
                            mDataList.clear();
                            mDataList.addAll(mResultPojo.getEntry().getList());
                            mPage++;
                        }
                        mRelayAdapter.notifyDataSetChanged();


                    } else {
                        // The first argument tells onDataError whether rows are already on screen.
                        onDataError(mDataList.size() > 0 ? true : false, mResultPojo.getMessage(), responseCode);
                    }
                } else {
                    onDataError(mDataList.size() > 0 ? true : false, getResources().getString(R.string.net_bad), responseCode);
                }

            }


        }
    };




    /**
     * Requests the current mPage with a fixed page size of 15.
     */
    private void sendRedirectMarket() {
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("page", mPage);
        jsonObject.put("pageSize", 15);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).redirectMarket(jsonObject);
        ApiManage.onCommRequestApi(sendRedirectMarketCallback, call, new TypeReference<CommPojo<RedirectMarket>>() {
        }.getType());
    }


    /**
     * This list has no paging. Only a non-empty reply replaces the rows, so an empty or null entry
     * leaves the previous rows on screen.
     */
    private ApiCallback<CommListPojo<LiveInfo>> sendMyOwnRedirectLiveListCallback = new ApiCallback<CommListPojo<LiveInfo>>() {
        @Override
        public void onApiDataResult(CommListPojo<LiveInfo> mResultPojo, int responseCode) {
            super.onApiDataResult(mResultPojo, responseCode);
            if (isAdded()) {
                hideLoadingAndFailRetry();
                if (mResultPojo != null) {
                    if (mResultPojo.isStatus()) {

                        if (mResultPojo.getEntry() != null && mResultPojo.getEntry().size() > 0) {
                            mDataList.clear();
                            mDataList.addAll(mResultPojo.getEntry());
                            mRelayAdapter.notifyDataSetChanged();
                        }

                    } else {
                        onDataError(mDataList.size() > 0 ? true : false, mResultPojo.getMessage(), responseCode);
                    }
                } else {
                    onDataError(mDataList.size() > 0 ? true : false, getResources().getString(R.string.net_bad), responseCode);
                }

            }


        }
    };

    private void sendMyOwnRedirectLiveList() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).myOwnRedirectLiveList();
        ApiManage.onCommRequestApi(sendMyOwnRedirectLiveListCallback, call, new TypeReference<CommListPojo<LiveInfo>>() {
        }.getType());
    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (getArguments().getInt(TYPE) == 0) {
            sendRedirectMarket();
        } else if (getArguments().getInt(TYPE) == 1) {
            sendMyOwnRedirectLiveList();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener under the same key that initData registered, so later notices no
        // longer reach this fragment.
        IUpdateViewManager.getInstance().unRegistIUpdateView("relaytabfragment" + getArguments().getInt(TYPE));

    }
}
