/*
 * Feeds a RecyclerView that shows a shop page. Position 0 is a shop header, position 1 a second
 * header, and each later position maps to a good at index position - 2. Every row inflates the
 * same layout holding all sections. Binding hides them all, then shows the section that position
 * needs. Taps on the headers and goods go to Callback with data-list indexes, and a tap on a good
 * opens its detail page in an H5 view. The shop info and fan count are read at bind time, and the
 * setters do not refresh rows, so new values show only after the rows are bound again.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.mysmallshop.GoodSortAct;
import com.calvovan.shop.live.pojo.ShopInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MySmallShopAdapter extends RecyclerView.Adapter<MySmallShopAdapter.VH> {

    /**
     * Kept by reference and read on every bind, so changes the caller makes appear after the rows
     * are rebound.
     */
    private List<Good> mDataList;
    private Activity mActivity;
    private Callback mCallback;
    /**
     * When null, the header's logo and name are not set and keep whatever the recycled view
     * showed.
     */
    private ShopInfo mShopInfo;
    private String memberNum;

    public String getMemberNum() {
        return memberNum;
    }

    /**
     * Does not notify the adapter; the caller must trigger a rebind for the header to change.
     */
    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public void setShopInfo(ShopInfo mShopInfo) {
        this.mShopInfo = mShopInfo;
    }

    public MySmallShopAdapter(List<Good> mDataList, Activity mActivity, Callback mCallback) {
        this.mDataList = mDataList;
        this.mActivity = mActivity;
        this.mCallback = mCallback;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int position) {
        // The header and goods rows share this one layout; onBindViewHolder decides which section
        // is visible.
        View view = View.inflate(mActivity, R.layout.item_my_small_shop, null);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // A recycled holder may carry visibility from a different position, so every section is
        // hidden before the branch below shows one.
        vh.lyItem.setVisibility(View.GONE);
        vh.rlTop1.setVisibility(View.GONE);
        vh.rlTop2.setVisibility(View.GONE);
        vh.ly_empty.setVisibility(View.GONE);
        vh.tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.push(mActivity, GoodSortAct.class, -1);
            }
        });
        if (position == 0) {
            vh.rlTop1.setVisibility(View.VISIBLE);
            if (mShopInfo != null) {
                Util.showNetImg(mActivity, mShopInfo.getLogo(), vh.ivHead);
                vh.tvName.setText(mShopInfo.getShopName());
            }
            // For a null or empty count the text is left untouched rather than cleared.
            if (!TextUtils.isEmpty(memberNum)) {
                vh.tv_memberNum.setText("粉丝     " + memberNum);
            }
            // The sort link shows only when the list has more than two entries; for example, 3
            // goods shows it and 2 hides it.
            if (mDataList.size() > 2) {
                vh.tvSort.setVisibility(View.VISIBLE);
            } else {
                vh.tvSort.setVisibility(View.GONE);
            }
            vh.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onShareStore(position);
                    }
                }
            });
        } else if (position == 1) {
            vh.rlTop2.setVisibility(View.VISIBLE);
            if (mDataList.size() > 2) {
                vh.tvSort.setVisibility(View.VISIBLE);
            } else {
                vh.tvSort.setVisibility(View.GONE);
            }
        } else {
            // Skips the two header rows: position 5 reads good index 3.
            Good good = mDataList.get(position - 2);
            vh.lyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three URL forms are possible. With an agentItemId and an itemId of 0, itemId
                    // is sent empty. With both set, both are sent. With no agentItemId, only
                    // itemId is sent.
                    if (!(good.getAgentItemId() == null)) {
                        if (good.getItemId() == 0) {
                            H5Util.openH5(mActivity, Constants.H5HOST + "pages/goodsdetail/goodsdetail?itemId=&agentItemId=" + good.getAgentItemId());
                            return;
                        }
                        H5Util.openH5(mActivity, Constants.H5HOST + "pages/goodsdetail/goodsdetail?itemId=" + good.getItemId() + "&agentItemId=" + good.getAgentItemId());
                        return;
                    }
                    H5Util.openH5(mActivity, Constants.H5HOST + "pages/goodsdetail/goodsdetail?itemId=" + good.getItemId());
                }
            });
            // A good with itemId 0 shows the empty section instead of an item. The return leaves
            // lyItem hidden and skips the price, image and button setup.
            if (good.getItemId() == 0) {
                vh.tvSort.setVisibility(View.GONE);
                vh.ly_empty.setVisibility(View.VISIBLE);
                vh.ly_empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.onGoMaret();
                        }
                    }
                });
                return;
            }
            if (mDataList.size() > 2) {
                vh.tvSort.setVisibility(View.VISIBLE);
            } else {
                vh.tvSort.setVisibility(View.GONE);
            }
            vh.lyItem.setVisibility(View.VISIBLE);
            // Uses a corner value of 3, with all four boolean flags passed as false.
            Util.showNetImgCorner(mActivity, vh.ivMainurl, good.getMainImgUrl(), 3, false, false, false, false);
            if (good.isSelfItem()) {
                // The img src is the drawable resource id as decimal text, which getImageGetter
                // parses back. The title is HTML-escaped so any markup in it shows literally.
                vh.tvTitle.setText(Html.fromHtml("<img src='" + R.mipmap.jx_icon + "'/>  " + TextUtils.htmlEncode(String.valueOf(good.getItemTitle())), getImageGetter(), null));
            } else {
                vh.tvTitle.setText(good.getItemTitle());
            }
            vh.tvPrice.setText("¥" + Util.bigDecimalToTwo(good.getMinTradePrice()));
            Util.scribing(vh.tvOldprice, Util.bigDecimalToTwo(good.getMinScribingPrice()));
            vh.lyEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // Callbacks on goods receive the data-list index (position - 2), not the
                        // adapter position.
                        mCallback.onEditGood(position - 2);
                    }
                }
            });
            vh.lyXiajia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onDown(position - 2);
                    }
                }
            });
            vh.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onShareGood(position - 2);
                    }
                }
            });
        }
    }

    /**
     * Resolves img tags by parsing src as an int resource id. It only works for the numeric src
     * built in onBindViewHolder, and any other src throws NumberFormatException.
     */
    private Html.ImageGetter getImageGetter() {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                //根据id从资源文件中获取图片对象
                Drawable d = mActivity.getResources().getDrawable(id);
                // Html draws an image span at the drawable's bounds, so without this the icon
                // would have zero size.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };
        return imageGetter;
    }

    @Override
    public int getItemCount() {
        // The two header rows always exist, even for a null or empty list; 3 goods give 5 rows.
        if (mDataList != null) {
            return mDataList.size() + 2;
        }
        return 2;
    }

    /**
     * ButterKnife.bind fills these package-private fields through
     * MySmallShopAdapter$VH_ViewBinding, and it throws if the layout lacks any of the ids.
     */
    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mainurl)
        ImageView ivMainurl;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_oldprice)
        TextView tvOldprice;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.ly_item)
        LinearLayout lyItem;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.rl_top1)
        RelativeLayout rlTop1;
        @BindView(R.id.rl_start)
        RelativeLayout rlStart;
        @BindView(R.id.rl_top2)
        RelativeLayout rlTop2;
        @BindView(R.id.ly_xiajia)
        LinearLayout lyXiajia;
        @BindView(R.id.ly_edit)
        LinearLayout lyEdit;
        @BindView(R.id.tv_memberNum)
        TextView tv_memberNum;
        @BindView(R.id.ly_empty)
        View ly_empty;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every position argument is a data-list index, except in onShareStore, which always receives
     * 0.
     */
    public interface Callback {
        void onShareStore(int position);

        void onShareGood(int position);

        void onEditGood(int position);

        void onDown(int position);

        void onGoMaret();
    }
}
