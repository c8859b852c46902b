/*
 * RecyclerView adapter for a mixed list of Good entries in which each entry's view type picks its
 * row: 0 a product card with an optional banner, 1 a horizontal tab strip, 2 an ordinary product
 * row. A tab strip gets a nested FenXiaoCaiDanAdapter over the entry's records; it scrolls the
 * strip to the tapped tab and passes tab clicks to the shared Callback. Product rows open H5
 * detail or price-setting pages built from Constants.H5HOST and the item id. The last ordinary row
 * grows a spacer so that a short list still fills the screen.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.util.Callback;
import com.calvovan.shop.live.view.CenterLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FenXiaoFragmentAdapter extends RecyclerView.Adapter {

    private int mLastScrollX;
    private List<Good> mDatas;
    private Activity mActivity;
    private Callback mCallback;

    public FenXiaoFragmentAdapter(List<Good> data, Activity activity, Callback icallback) {
        this.mDatas = data;
        this.mActivity = activity;
        this.mCallback = icallback;
    }

    public List<Good> getDatas() {
        return mDatas;
    }

    /**
     * Only the reference is replaced; no notify call happens here, so the caller must refresh the
     * adapter afterwards.
     */
    public void setDatas(List<Good> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas != null && mDatas.size() > 0) {
            // Each entry supplies its own type, and onCreateViewHolder understands only 0, 1 and
            // 2.
            return mDatas.get(position).getViewType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {//置顶view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fen_xiao_hot_good_item, parent, false);
            return new TopViewHolder(view);
        } else if (viewType == 1) {//菜单
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fen_xiao_fragment_caidan, parent, false);
            return new CaiDanViewHolder(view);
        } else if (viewType == 2) {//普通列表item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fen_xiao_good_item, parent, false);
            return new ItemViewHolder(view);
        }
        // A view type other than 0, 1 or 2 gets no holder, so getViewType must stay within those
        // three values.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // The banner and status view show only when the card sits at index 0; top cards
            // further down hide them, which also resets recycled holders.
            topViewHolder.iv_banner.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            topViewHolder.tvStatus.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            topViewHolder.tvTitle.setText(mDatas.get(position).getItemTitle());
            topViewHolder.tvMoney.setText("¥" + mDatas.get(position).getMinTradePrice());
            // setFlags replaces all paint flags with strike-through alone, so the scribing price
            // is drawn crossed out.
            topViewHolder.tvMinScribingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            topViewHolder.tvMinScribingPrice.setText("¥" + mDatas.get(position).getMinScribingPrice());
            Util.showNetImg(mActivity, mDatas.get(position).getMainImgUrl(), topViewHolder.iv_mainimgUrl);
            // Click listeners capture the position of this bind and read mDatas only when tapped.
            topViewHolder.mLyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分销商品点击事件
                    MobclickAgent.onEvent(mActivity, "选货商品详情");

                    // For item id 42 this yields H5HOST followed by
                    // pages/goodsdetail/goodsdetail?itemId=42.
                    String url = Constants.H5HOST + "pages/goodsdetail/goodsdetail?itemId=" + mDatas.get(position).getItemId();
                    H5Util.openH5(mActivity, url);
                }
            });

            topViewHolder.tvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置售价点击事件
                    String url = Constants.H5HOST + "pages/goods-price/goods-price?itemId=" + mDatas.get(position).getItemId();
                    H5Util.openH5(mActivity, url);
                }
            });


        }
        if (holder instanceof CaiDanViewHolder) {
            // A new layout manager and nested adapter are built on every bind of a tab row, so the
            // strip always shows the entry's current records.
            CenterLayoutManager centerLayoutManager = new CenterLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
            CaiDanViewHolder holder1 = (CaiDanViewHolder) holder;
            holder1.mRecyclerView.setLayoutManager(centerLayoutManager);
            FenXiaoCaiDanAdapter adapter = new FenXiaoCaiDanAdapter(mDatas.get(position).getRecords(), mCallback) {
                @Override
                public void setOnClickTab(int position) {
                    // The inner position parameter hides the outer one; the strip scrolls to the
                    // newly chosen tab, with a fresh RecyclerView.State passed in.
                    centerLayoutManager.smoothScrollToPosition(((CaiDanViewHolder) holder).mRecyclerView, new RecyclerView.State(), position);
                }
            };

            holder1.mRecyclerView.setAdapter(adapter);

        }
        // The analytics event in this branch is sent each time a product row is bound, not when it
        // is tapped.
        if (holder instanceof ItemViewHolder) {
            //选货商品详情页面
            MobclickAgent.onEvent(mActivity, "选货商品详情");
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            holder1.tvTitle.setText(mDatas.get(position).getItemTitle());
            holder1.tvMoney.setText("¥" + mDatas.get(position).getMinTradePrice());
            holder1.tvMinScribingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder1.tvMinScribingPrice.setText("¥" + mDatas.get(position).getMinScribingPrice());
            Util.showNetImg(mActivity, mDatas.get(position).getMainImgUrl(), holder1.iv_mainimgUrl);
            holder1.mLyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = Constants.H5HOST + "pages/goodsdetail/goodsdetail?itemId=" + mDatas.get(position).getItemId();
                    H5Util.openH5(mActivity, url);
                }
            });

            holder1.tvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = Constants.H5HOST + "pages/goods-price/goods-price?itemId=" + mDatas.get(position).getItemId();
                    H5Util.openH5(mActivity, url);
                }
            });
            // Only the final position can show the spacer; every other row hides it explicitly
            // because holders are recycled.
            if (position == mDatas.size() - 1) {
                holder1.viewPlace.setVisibility(View.VISIBLE);
                // Only ordinary rows (type 2) count toward the estimated content height; top cards
                // and tab strips are excluded.
                List<Good> childs = new ArrayList<>();
                for (Good good : mDatas) {
                    if (good.getViewType() == 2) {
                        childs.add(good);
                    }
                }
                // Usable height is the window height minus 60dp and 50dp; for example, with a 2000
                // px window and 60dp, 50dp and 115dp equal to 180, 150 and 345 px, totalH is 1670.
                int totalH = Util.getWindowHeight(mActivity) - Util.dip2px(mActivity, 60) - Util.dip2px(mActivity, 50);
                // Each ordinary row is estimated at 115dp; continuing the example, four rows take
                // 1380 px, which is under 1670, so the spacer becomes 1670 - 1380 + 180 = 470 px.
                if (childs.size() * Util.dip2px(mActivity, 115) < totalH) {
                    // The cast requires the spacer's parent in fen_xiao_good_item to be a
                    // LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.viewPlace.getLayoutParams();
                    layoutParams.height = totalH - childs.size() * Util.dip2px(mActivity, 115) + Util.dip2px(mActivity, 60);
                    holder1.viewPlace.setLayoutParams(layoutParams);
                    holder1.viewPlace.setVisibility(View.VISIBLE);
                } else {
                    holder1.viewPlace.setVisibility(View.GONE);
                }

            } else {
                holder1.viewPlace.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    //置顶
    static class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvMinScribingPrice;
        private ImageView iv_mainimgUrl;
        private ImageView iv_banner;
        private TextView tvUpload;
        private View tvStatus;
        private LinearLayout mLyItem;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvMinScribingPrice = itemView.findViewById(R.id.tv_minScribingPrice);
            iv_mainimgUrl = itemView.findViewById(R.id.iv_mainimgUrl);
            iv_banner = itemView.findViewById(R.id.iv_banner);
            tvUpload = itemView.findViewById(R.id.tv_upload);
            tvStatus = itemView.findViewById(R.id.view_status);
            mLyItem = itemView.findViewById(R.id.ly_item);
        }
    }

    //菜单
    static class CaiDanViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecyclerView;

        public CaiDanViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

    //商品
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvMinScribingPrice;
        private ImageView iv_mainimgUrl;
        private TextView tvUpload;
        private View viewPlace;
        private LinearLayout mLyItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvMinScribingPrice = itemView.findViewById(R.id.tv_minScribingPrice);
            iv_mainimgUrl = itemView.findViewById(R.id.iv_mainimgUrl);
            tvUpload = itemView.findViewById(R.id.tv_upload);
            viewPlace = itemView.findViewById(R.id.view_place);
            mLyItem = itemView.findViewById(R.id.ly_item);
        }
    }
}
