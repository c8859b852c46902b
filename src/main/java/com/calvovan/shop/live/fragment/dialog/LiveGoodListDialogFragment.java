/*
 * Shows a bottom dialog listing the goods of one live session, with a rank badge, price, image,
 * remove action and recommend toggle on each row. The host passes in the list, the live id and a
 * Callback. Remove and recommend clicks go to that Callback, while the add button opens
 * GoodListActivity with the live id, the redirect flag and the numbered list. While the dialog is
 * open it is registered with IUpdateViewManager. An update sent to its key reloads the goods from
 * the server, refills the same list in place and refreshes the adapter and the empty view.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.live.GoodListActivity;
import com.calvovan.shop.live.adapter.CommonListViewAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LiveGoodListDialogFragment extends BaseDialogFragment {

    /**
     * Null when the no-argument constructor is used, which isMissingCallerData reports.
     * onCreateDialog, onResume and every row bind use this activity.
     */
    private Activity mActivity;

    private List<Good> mGoodList = new ArrayList<>();
    private LiveGoodListAdapter mLiveGoodListAdapter;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    private long mLiveId;
    private Callback mCallback;
    private boolean isSupportRedirect;

    public LiveGoodListDialogFragment() {
    }

    /**
     * Keeps the caller's list by reference, not as a copy, so the positions written on add and the
     * reload's clear and refill also change the caller's list. A null list becomes a new empty
     * one.
     */
    public LiveGoodListDialogFragment(Activity activity, List<Good> goodList, long liveId, Callback callback) {
        this.mActivity = activity;
        this.mGoodList = goodList;
        if (mGoodList == null) {
            mGoodList = new ArrayList<>();
        }
        this.mLiveId = liveId;
        this.mCallback = callback;
    }

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;

    /**
     * Read only when the add button is clicked, so a value set any time before that click is
     * passed on.
     */
    public void setSupportRedirect(boolean supportRedirect) {
        isSupportRedirect = supportRedirect;
    }

    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_goodlist_dialog, null);

        dialog.setContentView(view);
        ButterKnife.bind(this, view);

        // Registered under the key "livegoodlistdialogfragment". Any updateView sent to that key
        // re-fetches this live's goods. The key is removed in dismiss() and onCancel(), and each
        // onCreateDialog registers a fresh listener under it.
        IUpdateViewManager.getInstance().registIUpdateView(new UpdateView("livegoodlistdialogfragment", new IUpdateView() {
            @Override
            public void updateView(Object o) {
                super.updateView(o);
                sendQueryLiveItems();
            }
        }));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // An empty list shows ly_empty. The reload callback repeats the same check after
        // refilling.
        if (mGoodList == null || mGoodList.size() == 0) {
            ly_empty.setVisibility(View.VISIBLE);
        } else {
            ly_empty.setVisibility(View.GONE);
        }

        mLiveGoodListAdapter = new LiveGoodListAdapter(mActivity, mGoodList);
        listview.setAdapter(mLiveGoodListAdapter);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GoodListActivity.class);
                intent.putExtra("params", mLiveId);
                intent.putExtra("model11", isSupportRedirect);

                // Writes each good's 1-based place into it before sending, so three goods carry 1,
                // 2 and 3 in list order.
                if (mGoodList != null && mGoodList.size() > 0) {
                    for (int i = 0; i < mGoodList.size(); i++) {
                        mGoodList.get(i).setPostion(i + 1);
                    }
                }
                intent.putExtra("list", (Serializable) mGoodList);

                mActivity.startActivity(intent);
            }
        });
        return dialog;
    }

    /**
     * Called only from the registered update listener. The response body is parsed as CommListPojo
     * of Good and handed to sendQueryLiveItemsCallback.
     */
    private void sendQueryLiveItems() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).queryLiveItems(mLiveId);
        ApiManage.onCommRequestApi(sendQueryLiveItemsCallback, call, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    private ApiCallback<CommListPojo<Good>> sendQueryLiveItemsCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> result, int code) {
            super.onApiDataResult(result, code);
            // A null result or a false status leaves the shown list untouched. On success, a null
            // entry leaves the list empty and shows the empty view.
            if (result != null && result.isStatus()) {
                // Clearing and refilling keeps the same list object that was passed to the
                // adapter's constructor, and notifyDataSetChanged then redraws the rows.
                mGoodList.clear();
                if (result.getEntry() != null) {
                    mGoodList.addAll(result.getEntry());
                }
                if (mGoodList == null || mGoodList.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                }
                mLiveGoodListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The dialog is 24 dp narrower than the window. For example, a 1080 px window where 24 dp
        // is 72 px gives a width of 1008 px.
        layoutParams.width = Util.getWindowWidth(mActivity) - Util.dip2px(mActivity, 24.0F);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here and in onCancel covers closing from code as well as closing by back
        // press or outside touch, so no stale listener reloads after the dialog is gone.
        IUpdateViewManager.getInstance().unRegistIUpdateView("livegoodlistdialogfragment");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        IUpdateViewManager.getInstance().unRegistIUpdateView("livegoodlistdialogfragment");
    }

    /**
     * Implemented by the host. The dialog itself never changes the list or the recommend flag in
     * response to these calls.
     */
    public interface Callback {
        public void onRemove(int position, Good good);

        public void onRecommend(boolean recommend, int position, Good good);
    }

    public class LiveGoodListAdapter extends CommonListViewAdapter<Good> {
        public LiveGoodListAdapter(Activity context, List<Good> list) {
            super(context, list);
        }

        /**
         * Reuses a recycled row and its ViewHolder from the view tag when one is given. Otherwise
         * it inflates a row and stores a new holder as its tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (null == convertView) {
                view = View.inflate(mActivity, R.layout.live_good_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            final Good good = mDataList.get(position);
            holder.tvItemTitle.setText(good.getItemTitle());
            holder.tvMinTradePrice.setText("¥" + Util.bigDecimalToTwo(good.getMinTradePrice()));

            // Only the first row gets a distinct badge background; every other row shares the
            // second one. The badge text is the 1-based position.
            if (position == 0) {
                holder.tv_order_by.setBackground(LiveGoodListDialogFragment.this.getResources().getDrawable(R.drawable.order_by_ff2100_bg_shape));
            } else {
                holder.tv_order_by.setBackground(LiveGoodListDialogFragment.this.getResources().getDrawable(R.drawable.order_by_000000_bg_shape));
            }
            holder.tv_order_by.setText(String.valueOf(position + 1));
            // Listeners are set again on every bind so that a recycled row reports its current
            // position and good, not those of the row it showed before.
            holder.tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onRemove(position, good);
                    }
                }
            });

            Util.showNetImgCorner(mActivity, holder.ivMainImgUrl, good.getMainImgUrl(), 2, false, false, false, false);

            // The label and the recommending marker both follow isRecommend. The click passes the
            // state from before any change, leaving the host to flip it.
            holder.tvRight1.setText(good.isRecommend() ? "取消推荐" : "推荐");
            holder.lyRecomending.setVisibility(good.isRecommend() ? View.VISIBLE : View.GONE);
            holder.tvRight1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onRecommend(good.isRecommend(), position, good);
                    }
                }
            });
            return view;
        }

        /**
         * Its constructor fills the annotated fields through the generated binding for this
         * holder.
         */
        class ViewHolder {
            @BindView(R.id.iv_mainImgUrl)
            ImageView ivMainImgUrl;
            @BindView(R.id.tv_minTradePrice)
            TextView tvMinTradePrice;
            @BindView(R.id.tv_minScribingPrice)
            TextView tvMinScribingPrice;
            @BindView(R.id.tv_remove)
            TextView tvRemove;
            @BindView(R.id.tv_right1)
            TextView tvRight1;
            @BindView(R.id.tv_itemTitle)
            TextView tvItemTitle;
            @BindView(R.id.ly_recomending)
            LinearLayout lyRecomending;
            @BindView(R.id.tv_order_by)
            TextView tv_order_by;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
