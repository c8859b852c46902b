/*
 * RecyclerView adapter for a selectable product list in which each Good carries a select flag and
 * a 1-based order number shown on its badge. A tap toggles the selection. Self-operated goods are
 * refused while redirect mode is on, and a new selection is refused once 50 goods are selected.
 * The selected goods are then renumbered and OnSelectListner is notified. All selection state
 * lives in the Good objects of the list passed to the constructor.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

import java.util.List;

public class GoodListAdapter extends RecyclerView.Adapter<GoodListAdapter.ViewH> {
    private Activity mActivity;
    private List<Good> mDatas;
    private OnSelectListner mOnSelectListner;
    /**
     * When true, goods whose isSelfItem is true cannot be toggled.
     */
    private boolean isSupportRedirect;

    public void setSupportRedirect(boolean supportRedirect) {
        this.isSupportRedirect = supportRedirect;
    }

    public GoodListAdapter(Activity aActivity, List<Good> list, OnSelectListner onSelectListner) {
        this.mActivity = aActivity;
        this.mDatas = list;
        this.mOnSelectListner = onSelectListner;

    }

    @Override
    public ViewH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.good_list_item, parent, false);
        return new ViewH(view);
    }

    @Override
    public void onBindViewHolder(final ViewH holder, int position) {
        final Good good = mDatas.get(position);
        Util.showNetImgCorner(mActivity, holder.mIvPic, good.getMainImgUrl(), 6, false, false, true, true);

        // The badge is hidden unless the good is selected; a stored position of 0 leaves the badge
        // text unchanged.
        holder.tvNum.setVisibility(View.GONE);
        if (!good.isSelect()) {
            holder.mIvSelect.setImageResource(R.drawable.good_list_item_unxuanzhong);
        } else {
            holder.mIvSelect.setImageResource(R.drawable.good_list_item_xuanzhong);
            holder.tvNum.setVisibility(View.VISIBLE);
            if (good.getPostion() != 0) {
                holder.tvNum.setText("" + good.getPostion());
            }
        }
        holder.mTvName.setText(good.getItemTitle());
        holder.mTvPrice.setText("¥" + good.getMinTradePrice());
        holder.tvZiYing.setVisibility(good.isSelfItem() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //支持转播，并且是自营商品不能加入
                if (isSupportRedirect && good.isSelfItem()) {
                    ToastUtil.showToast(mActivity, "转播不能添加自营商品");
                    return;
                }

                // Counts selected goods before the toggle; the 50 limit applies only when adding,
                // so a deselect is never blocked by it.
                int no = 0;
                for (Good bean1 : mDatas) {
                    if (bean1.isSelect()) no += 1;
                }

                if (no >= 50 && !good.isSelect()) {
                    ToastUtil.showToast(mActivity, "商品不允许超过50个");
                    return;
                }

                //取反
                good.setSelect(!good.isSelect());
                if (good.isSelect()) {//选中
                    holder.mIvSelect.setImageResource(R.drawable.good_list_item_xuanzhong);
                    holder.tvNum.setVisibility(View.VISIBLE);
                    // Recounts selected goods, now including this one, and checks whether any of
                    // them holds number 1.
                    int no1 = 0;
                    boolean ishavea = false;
                    for (Good bean : mDatas) {
                        if (bean.isSelect()) {
                            no1 += 1;
                            if (bean.getPostion() == 1) {
                                ishavea = true;
                            }
                        }
                    }

                    // When no selected good holds 1, every selected good numbered above 1 shifts
                    // down one place, and the whole list rebinds to show the new badges.
                    if (!ishavea) {
                        if (no1 > 1) {//来自右边的都要-1
                            for (int i = 0; i < mDatas.size(); i++) {
                                Good bean = mDatas.get(i);
                                if (bean.isSelect() && bean.getPostion() > 1) {
                                    bean.setPostion(bean.getPostion() - 1);
                                }
                            }
                        } else {//说明原先只选中一个
                            good.setPostion(1);
                        }
                        notifyDataSetChanged();
                    } else {
                        // When number 1 is present, the new good takes one more than the highest
                        // selected number; with 1, 2 and 3 selected it becomes 4, and only this
                        // badge is updated.
                        int size = 0;
                        for (int i = 0; i < mDatas.size(); i++) {
                            Good bean = mDatas.get(i);
                            if (bean.isSelect() && bean.getPostion() > size) {
                                size = bean.getPostion();
                            }
                        }
                        good.setPostion(size + 1);
                        holder.tvNum.setText("" + good.getPostion());
                    }

                } else {//说明没选中
                    // The toggle above cleared the flag, so it is set again here to keep this good
                    // in the scans below; it is cleared for good after the renumbering.
                    good.setSelect(true);
                    holder.tvNum.setVisibility(View.GONE);
                    boolean changeShow = false; //数字是否改变
                    // Both start at 1, so size is at least 1 and min at most 1 whatever positions
                    // the goods hold.
                    int size = 1;
                    int min = 1;
                    for (Good bean : mDatas) {
                        if (bean.isSelect()) {
                            if (bean.getPostion() > size)
                                size = bean.getPostion();
                            if (bean.getPostion() < min)
                                min = bean.getPostion();
                        }
                    }
                    // Removing the lowest number shifts every other selected good down one,
                    // removing a middle number shifts only those above it, and removing the
                    // highest changes nothing; for example, removing 2 from 1, 2, 3 leaves 1 and
                    // 2.
                    for (int i = 0; i < mDatas.size(); i++) {
                        Good bean = mDatas.get(i);
                        if (bean.isSelect()) {
                            if (good.getPostion() == min) {
                                if (bean.getPostion() != good.getPostion())
                                    bean.setPostion(bean.getPostion() - 1);
                            } else if (good.getPostion() != size) {
                                if (bean.getPostion() > good.getPostion())
                                    bean.setPostion(bean.getPostion() - 1);
                            }
                            // Set for each selected good, and this good is still marked selected
                            // at this point, so a deselect always rebinds the list.
                            changeShow = true;
                        }
                    }
                    good.setPostion(0);
                    good.setSelect(false);
                    if (changeShow)
                        notifyDataSetChanged();
                }

                // Runs after every accepted tap, whether it selected or deselected a good.
                if (mOnSelectListner != null) {
                    mOnSelectListner.onSelectNum();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewH extends RecyclerView.ViewHolder {
        private ImageView mIvPic;
        private ImageView mIvSelect;
        private TextView mTvName;
        private TextView mTvPrice;
        TextView tvZiYing;
        private TextView tvNum;

        public ViewH(View view) {
            super(view);
            mIvPic = view.findViewById(R.id.iv_pic);
            mIvSelect = view.findViewById(R.id.iv_select);
            mTvName = view.findViewById(R.id.tv_name);
            mTvPrice = view.findViewById(R.id.tv_price);
            tvZiYing = view.findViewById(R.id.tv_ziying);
            tvNum = view.findViewById(R.id.tv_num);
        }
    }

    public interface OnSelectListner {
        void onSelectNum();
    }
}
