/*
 * Lists Good items in a RecyclerView and hands the filling of each row to GoodUtil.setItemData,
 * together with the holder and the cid value. The self flag is read only when a holder is created,
 * and it hides or shows the minimum-trade-price and old-price texts. So setSelf must be called
 * before rows are created; holders that already exist keep their visibility. cid is read at bind
 * time, so setCid takes effect on the next bind. The last row gets an extra bottom margin.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.util.GoodUtil;

import java.util.List;

public class Search2Adapter extends RecyclerView.Adapter<Search2Adapter.VH> {
    private List<Good> mDataList;
    private Activity mActivity;
    /**
     * Stays 0 until setCid is called, and is passed unchanged to GoodUtil for every row.
     */
    private int cid;
    private boolean mIsSelf;

    public Search2Adapter(List<Good> mDataList, Activity activity) {
        this.mDataList = mDataList;
        this.mActivity = activity;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * Takes effect only for holders created after this call, because onBindViewHolder does not
     * touch these visibilities.
     */
    public void setSelf(boolean self) {
        mIsSelf = self;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search2_item, parent, false);
       // These views are looked up directly because VH's own binding runs only in the constructor
       // on the next line. They are the same views that later fill tvMinTradePrice and tvOldprice.
       TextView tv_minTradePrice=(TextView)view.findViewById(R.id.tv_minTradePrice);
        TextView tv_oldprice =(TextView)view.findViewById(R.id.tv_oldprice);
        if (mIsSelf) {
            tv_minTradePrice.setVisibility(View.GONE);
            tv_oldprice.setVisibility(View.GONE);
        } else {
            tv_minTradePrice.setVisibility(View.VISIBLE);
            tv_oldprice.setVisibility(View.VISIBLE);
        }
        return new VH(view);


    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final Good mGoodyun=mDataList.get(position);
        // The cast needs ly_item's parent to be a LinearLayout. The margin below is changed on
        // this params object in place.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)holder.lyItem.getLayoutParams();
        GoodUtil.setItemData(mActivity,holder,mGoodyun,cid);

        // Example: with 5 goods, only position 4 gets dip2px(12). Every other row is reset to 0,
        // because a recycled holder that once showed the last row would otherwise keep the margin.
        if(position==mDataList.size()-1){
            params.bottomMargin=Util.dip2px(mActivity,12);
        }else{
            params.bottomMargin=Util.dip2px(mActivity,0);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (mDataList == null) ? 0 : mDataList.size();
    }

    /**
     * Unlike the other holders this one is public and has a getter and setter for each of its ten
     * bound views.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_pingpai)
        TextView tvPingpai;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_oldprice)
        TextView tvOldprice;
        @BindView(R.id.tv_minTradePrice)
        TextView tvMinTradePrice;
        @BindView(R.id.tv_upload)
        TextView tvUpload;
        @BindView(R.id.ly_item)
        LinearLayout lyItem;
        @BindView(R.id.rl_yishouqin)
        RelativeLayout rl_yishouqin;
        @BindView(R.id.tv_alreadupload)
        TextView tv_alreadupload;


        public ImageView getIvGood() {
            return ivGood;
        }

        public void setIvGood(ImageView ivGood) {
            this.ivGood = ivGood;
        }

        public TextView getTvName() {
            return tvName;
        }

        public void setTvName(TextView tvName) {
            this.tvName = tvName;
        }

        public TextView getTvPingpai() {
            return tvPingpai;
        }

        public void setTvPingpai(TextView tvPingpai) {
            this.tvPingpai = tvPingpai;
        }

        public TextView getTvPrice() {
            return tvPrice;
        }

        public void setTvPrice(TextView tvPrice) {
            this.tvPrice = tvPrice;
        }

        public TextView getTvOldprice() {
            return tvOldprice;
        }

        public void setTvOldprice(TextView tvOldprice) {
            this.tvOldprice = tvOldprice;
        }

        public TextView getTvMinTradePrice() {
            return tvMinTradePrice;
        }

        public void setTvMinTradePrice(TextView tvMinTradePrice) {
            this.tvMinTradePrice = tvMinTradePrice;
        }

        public LinearLayout getLyItem() {
            return lyItem;
        }

        public void setLyItem(LinearLayout lyItem) {
            this.lyItem = lyItem;
        }

        public RelativeLayout getRl_yishouqin() {
            return rl_yishouqin;
        }

        public void setRl_yishouqin(RelativeLayout rl_yishouqin) {
            this.rl_yishouqin = rl_yishouqin;
        }

        public TextView getTvUpload() {
            return tvUpload;
        }

        public void setTvUpload(TextView tvUpload) {
            this.tvUpload = tvUpload;
        }

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public TextView getTv_alreadupload() {
            return tv_alreadupload;
        }

        public void setTv_alreadupload(TextView tv_alreadupload) {
            this.tv_alreadupload = tv_alreadupload;
        }
    }
}
