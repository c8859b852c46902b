/*
 * Lists Good items with a picture, title, price, total stock and a struck-through old price.
 * Tapping the row or the upload text opens the same H5 page for that item's id. The self flag is
 * read only when a holder is created and hides the old price. So setSelf must come before rows are
 * created, and existing holders keep their earlier visibility.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

import java.util.List;

public class YunCangGoodLibraryAdapter extends RecyclerView.Adapter<YunCangGoodLibraryAdapter.VH> {
    private Activity mActivity;
    private List<Good> mGoodList;
    /**
     * Read only in onCreateViewHolder, so holders already created keep their earlier visibility.
     */
    private boolean mIsSelf;

    public YunCangGoodLibraryAdapter(Activity activity, List<Good> mDataList) {
        this.mActivity = activity;
        this.mGoodList = mDataList;
    }

    public void setSelf(boolean self) {
        mIsSelf = self;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yun_cang_good_library, parent, false);
        TextView tv_oldprice = (TextView) view.findViewById(R.id.tv_oldprice);
        if (mIsSelf) {
            tv_oldprice.setVisibility(View.GONE);
        } else {
            tv_oldprice.setVisibility(View.VISIBLE);
        }
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final Good good = mGoodList.get(position);
        Util.showNetImgCorner(mActivity, holder.ivGood, good.getMainImgUrl(), 2, false, false, false, false);
        holder.tvName.setText(good.getItemTitle());

        // The VIP price is used when present. Only when it is null does the row fall back to the
        // minimum trade price.
        if (good.getMinVipTradePrice() != null) {
            holder.tvPrice.setText("¥" + Util.bigDecimalToTwo(good.getMinVipTradePrice()));
        } else {
            holder.tvPrice.setText("¥" + Util.bigDecimalToTwo(good.getMinTradePrice()));
        }
        // A null or zero stock both show "总库存:0". Any other value is printed as it is.
        if (good.getTotalValidStockQty() != null && good.getTotalValidStockQty().longValue() != 0) {
            holder.tvNum.setText("总库存:" + good.getTotalValidStockQty());
        } else {
            holder.tvNum.setText("总库存:0");
        }


        // This formats the minimum scribing price through the same helper as the other prices, and
        // Util.scribing draws it on tvOldprice.
        Util.scribing(holder.tvOldprice, Util.bigDecimalToTwo(good.getMinScribingPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item id is added to the H5 host path as the itemId query parameter.
                H5Util.openH5(mActivity, Constants.H5HOST + "pages/yun-goods-price/yun-goods-price?itemId=" + good.getItemId());
            }
        });
        holder.tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same page as a row tap, so the upload text and the row behave alike.
                H5Util.openH5(mActivity, Constants.H5HOST + "pages/yun-goods-price/yun-goods-price?itemId=" + good.getItemId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // mGoodList must be non-null; its size is read directly.
        return mGoodList.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_oldprice)
        TextView tvOldprice;
        @BindView(R.id.tv_upload)
        TextView tvUpload;
        @BindView(R.id.ly_item)
        LinearLayout lyItem;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
