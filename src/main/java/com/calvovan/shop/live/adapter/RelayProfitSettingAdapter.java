/*
 * Lists Good records with an image, a title, a purchase price, a sale price and two amounts, one
 * row per entry of the caller's list. Each bind writes every field, so reused rows carry nothing
 * over from a previous record.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

import java.util.List;

public class RelayProfitSettingAdapter extends RecyclerView.Adapter<RelayProfitSettingAdapter.RelayProfitViewHolder> {

    /**
     * Held by reference, so the caller's later changes show once the adapter is notified.
     */
    private List<Good> mGoodList;
    private Activity mActivity;

    public RelayProfitSettingAdapter(List<Good> goodList, Activity context){
        mGoodList = goodList;
        mActivity = context;
    }

    @NonNull
    @Override
    public RelayProfitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means the row's root layout_* attributes from the XML are ignored.
        View view = View.inflate(parent.getContext(), R.layout.item_relay_profit_setting, null);
        RelayProfitViewHolder vh = new RelayProfitViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RelayProfitViewHolder holder, int position) {
        // The position must be within the list, which getItemCount guarantees while the list is
        // unchanged.
        final Good good = mGoodList.get(position);
        Util.showNetImgCorner(mActivity, holder.ivMainImgUrl, good.getMainImgUrl(), 3, false, false, false, false);
        holder.tvTitle.setText(good.getItemTitle());
        // Prices are joined to fixed labels by string concatenation, with no number formatting
        // applied.
        holder.tvMinSupplierTradePrice.setText("进货价：¥" + good.getMinSupplierTradePrice());
        holder.tvMinTradePrice.setText("售价：¥" + good.getMinTradePrice());
        // The two amounts get only a currency sign, with no label, so the row's layout must tell
        // them apart.
        holder.tvLiveUserAmount.setText("¥" + good.getLiveUserAmount());
        holder.tvRedirectUserAmount.setText("¥" + good.getRedirectUserAmount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mGoodList == null ? 0 : mGoodList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, and their ids must all exist
     * in item_relay_profit_setting.
     */
    static class RelayProfitViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_mainImgUrl)
        ImageView ivMainImgUrl;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_minSupplierTradePrice)
        TextView tvMinSupplierTradePrice;
        @BindView(R.id.tv_minTradePrice)
        TextView tvMinTradePrice;
        @BindView(R.id.tv_liveUserAmount)
        TextView tvLiveUserAmount;
        @BindView(R.id.tv_redirectUserAmount)
        TextView tvRedirectUserAmount;

        public RelayProfitViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
