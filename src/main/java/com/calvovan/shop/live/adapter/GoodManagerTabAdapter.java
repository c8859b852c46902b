/*
 * Lists goods in a RecyclerView and shows each good's image, title, total stock, a price or price
 * range, one status badge and an optional failure reason. The good's verify status and shelf
 * status decide both the badge and what a tap does. Rows with verify status 2 ignore taps, and
 * other rows open a popup whose visible actions depend on the same two statuses. Each popup action
 * dismisses the popup and reports the bound position and the good's item id through the Callback
 * given to the constructor.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

import java.text.DecimalFormat;
import java.util.List;

public class GoodManagerTabAdapter extends RecyclerView.Adapter<GoodManagerTabAdapter.VH> {
    private Activity mActivity;
    /**
     * The caller's list, stored without copying; it may be null, and then the adapter shows no
     * rows.
     */
    private List<Good> mGoodList;
    /**
     * May be null; each action checks it before calling, so with a null callback the popup actions
     * only close the popup.
     */
    private Callback mCallback;
    /**
     * Formats prices with exactly two decimals, for example 12.5 becomes "12.50" and 7 becomes
     * "7.00".
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    public GoodManagerTabAdapter(Activity activity, List<Good> list, Callback callback) {
        this.mActivity = activity;
        this.mGoodList = list;
        this.mCallback = callback;
    }

    /**
     * Receives the action picked from a row's popup; position is the position the row was bound
     * at, and itemId comes from Good.getItemId().
     */
    public interface Callback {
        void onEdit(int position, int itemId);

        void onTiShen(int position, int itemId);

        void onPutOn(int position, int itemId);

        void onPutOff(int position, int itemId);

        void onDelete(int position, int itemId);
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_ attributes of item_good_manager_tab
        // are not applied, so the row gets RecyclerView's default layout params.
        View view = View.inflate(mActivity, R.layout.item_good_manager_tab, null);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Good good = mGoodList.get(position);
        Util.showNetImgCorner(mActivity, holder.ivMainimg, good.getMainImgUrl(), 3, false, false, false, false);
        holder.tvTitle.setText(good.getItemTitle());
        holder.tvKucun.setText("总库存:" + good.getItemTotalStockQty());
        // A range is shown only when both bounds exist and min is strictly below max: min 12.5 and
        // max 30 give "¥12.50~¥30.00", while min 20 and max 20 fall through to "¥20.00".
        if (good.getMaxVipTradePrice() != null && good.getMinVipTradePrice() != null
                && good.getMinVipTradePrice().compareTo(good.getMaxVipTradePrice()) < 0) {
            holder.tvPrice.setText("¥" + df2.format(good.getMinVipTradePrice()) + "~¥" + df2.format(good.getMaxVipTradePrice()));
        } else {
            // With no minimum the price text is set to empty, which also clears text left on a
            // recycled holder; a maximum on its own is never shown.
            if (good.getMinVipTradePrice() != null) {
                holder.tvPrice.setText("¥" + df2.format(good.getMinVipTradePrice()));
            } else {
                holder.tvPrice.setText("");
            }
        }
        // Holders are recycled, so every badge, the reason line and the more icon are reset before
        // the status checks below turn on at most one badge.
        holder.tvAlreadyPutOn.setVisibility(View.GONE);
        holder.tvAlreadyPutOff.setVisibility(View.GONE);
        holder.tvShenheing.setVisibility(View.GONE);
        holder.tvUnpass.setVisibility(View.GONE);
        holder.tvUnTishen.setVisibility(View.GONE);
        holder.ivMore.setVisibility(View.VISIBLE);
        holder.tvReason.setVisibility(View.GONE);
        // Badge choice: status 4 shows the put-on or put-off badge for shelf status 1 or 0 (any
        // other shelf value shows none), 1 shows tvUnTishen, 2 shows tvShenheing, and every other
        // value, 3 included, shows tvUnpass plus the reason when one is present.
        if (good.getVerifyStatus() == 4) {
            if (good.getShelfStatus() == 1) {
                holder.tvAlreadyPutOn.setVisibility(View.VISIBLE);
            } else if (good.getShelfStatus() == 0) {
                holder.tvAlreadyPutOff.setVisibility(View.VISIBLE);
            }
        } else if (good.getVerifyStatus() == 1) {
            holder.tvUnTishen.setVisibility(View.VISIBLE);
        } else if (good.getVerifyStatus() == 2) {
            holder.tvShenheing.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // for this status.
            holder.ivMore.setVisibility(View.INVISIBLE);
        } else {
            holder.tvUnpass.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(good.getVerifyContent())) {
                holder.tvReason.setVisibility(View.VISIBLE);
                holder.tvReason.setText("失败原因：" + good.getVerifyContent());
            }
        }

        if (good.getVerifyStatus() == 2) {
            // Clearing the listener matters because a recycled holder may still carry the popup
            // listener from an earlier good.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new popup view and window are built on every tap, so no popup state
                    // carries over from one tap to the next.
                    View popupView = View.inflate(mActivity, R.layout.good_manager_option, null);
                    TextView tvEdit = popupView.findViewById(R.id.tv_edit);
                    TextView tvTiShen = popupView.findViewById(R.id.tv_tishen);
                    TextView tvPutOn = popupView.findViewById(R.id.tv_put_on);
                    TextView tvPutOff = popupView.findViewById(R.id.tv_put_off);
                    TextView tvDelete = popupView.findViewById(R.id.tv_delete);

                    // The last argument makes the popup focusable; together with the transparent
                    // background and outside touchability below, a tap outside the popup dismisses
                    // it.
                    PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                    // Anchored to the row, right-aligned to it and pulled up by 46 dp, so the
                    // popup overlaps the lower part of the row instead of sitting below it.
                    popupWindow.showAsDropDown(holder.itemView, Util.dip2px(mActivity, 0), -Util.dip2px(mActivity, 46), Gravity.BOTTOM | Gravity.RIGHT);
                    // All five actions start hidden and the status checks at the end reveal the
                    // allowed subset; the popup picks up these visibility changes even though it
                    // is already showing.
                    tvEdit.setVisibility(View.GONE);
                    tvPutOn.setVisibility(View.GONE);
                    tvPutOff.setVisibility(View.GONE);
                    tvTiShen.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);

                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every action dismisses first, so the popup is gone before the
                            // callback runs, whatever the callback then does.
                            popupWindow.dismiss();
                            if (mCallback != null) {
                                mCallback.onEdit(position, good.getItemId());
                            }
                        }
                    });
                    tvPutOn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (mCallback != null) {
                                mCallback.onPutOn(position, good.getItemId());
                            }
                        }
                    });
                    tvPutOff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (mCallback != null) {
                                mCallback.onPutOff(position, good.getItemId());
                            }
                        }
                    });
                    tvTiShen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (mCallback != null) {
                                mCallback.onTiShen(position, good.getItemId());
                            }
                        }
                    });
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            if (mCallback != null) {
                                mCallback.onDelete(position, good.getItemId());
                            }
                        }
                    });

                    // Actions by status: 4 with shelf 1 offers edit and put-off; 4 with shelf 0
                    // offers edit, put-on and delete; 1 or 3 offers edit, tvTiShen and delete.
                    if (good.getVerifyStatus() == 4) {
                        if (good.getShelfStatus() == 1) {
                            tvEdit.setVisibility(View.VISIBLE);
                            tvPutOff.setVisibility(View.VISIBLE);
                        } else if (good.getShelfStatus() == 0) {
                            tvEdit.setVisibility(View.VISIBLE);
                            tvPutOn.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.VISIBLE);
                        }
                    } else if (good.getVerifyStatus() == 1 || good.getVerifyStatus() == 3) {
                        tvEdit.setVisibility(View.VISIBLE);
                        tvTiShen.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data is set.
        return mGoodList == null ? 0 : mGoodList.size();
    }

    /**
     * Holds the row's views; ButterKnife.bind fills the annotated fields in the constructor
     * through the binding class for VH, so these fields must stay non-private.
     */
    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mainimg)
        ImageView ivMainimg;
        @BindView(R.id.tv_already_put_on)
        TextView tvAlreadyPutOn;
        @BindView(R.id.tv_already_put_off)
        TextView tvAlreadyPutOff;
        @BindView(R.id.tv_unpass)
        TextView tvUnpass;
        @BindView(R.id.tv_un_tishen)
        TextView tvUnTishen;
        @BindView(R.id.tv_shenheing)
        TextView tvShenheing;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.ly_option)
        LinearLayout lyOption;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_tishen)
        TextView tvTishen;
        @BindView(R.id.tv_put_on)
        TextView tvPutOn;
        @BindView(R.id.tv_put_off)
        TextView tvPutOff;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_kucun)
        TextView tvKucun;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
