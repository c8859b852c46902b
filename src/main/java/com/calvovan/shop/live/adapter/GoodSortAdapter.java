/*
 * Lists goods for reordering; each row shows an image, a title, a price, a drag handle and a top
 * button. Touching the handle passes the holder to the startDragListener so the owner can start a
 * drag. Tapping the top button on any row except the first passes that row's position through the
 * same listener. The adapter only reports these events and never reorders its list itself.
 */
package com.calvovan.shop.live.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

import java.util.List;

public class GoodSortAdapter extends RecyclerView.Adapter<GoodSortAdapter.VH> {
    private Activity mActivity;
    /**
     * Receives drag starts and top requests; null when the one-argument constructor is used.
     */
    startDragListener draglistener;
    private List<Good> dataList;

    public GoodSortAdapter(Activity activity, List<Good> dataList, startDragListener draglistener) {
        this.mActivity = activity;
        this.dataList = dataList;
        this.draglistener = draglistener;
    }

    /**
     * Leaves the list and listener null; getItemCount then returns 0, so no row is ever bound.
     */
    public GoodSortAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mActivity, R.layout.item_good_sort, null);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Good good = dataList.get(position);
        Util.showNetImgCorner(mActivity, holder.ivMainurl, good.getMainImgUrl(), 3, false, false, false, false);
        holder.tvTitle.setText(good.getItemTitle());
        holder.tvPrice.setText("¥" + Util.bigDecimalToTwo(good.getMinTradePrice()));
        // Each bind replaces the touch listener, so a recycled holder reports itself rather than a
        // stale row.
        holder.tvDrag.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当手指按下的时候
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    draglistener.startDragItem(holder);
                }
                // Returning false leaves the touch unconsumed, so the handle's normal touch
                // handling still sees the rest of the gesture.
                return false;
            }
        });
        // The first row shows the selected, already-on-top state with no click action, and
        // clearing the listener removes any listener a recycled holder still carries; every other
        // row gets the unselected state and a click listener.
        if (position == 0) {
            holder.tvZhiding.setSelected(true);
            holder.tvZhiding.setText("已置顶");
            holder.tvZhiding.setOnClickListener(null);
        } else {
            holder.tvZhiding.setSelected(false);
            holder.tvZhiding.setText("置顶");
            holder.tvZhiding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (draglistener != null) {
                        // Passes the row's current position, which a drag may have changed.
                        draglistener.onZhiDing(holder.getAdapterPosition());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Implemented by the owner of the list: startDragItem receives the holder whose handle was
     * pressed, and onZhiDing receives the adapter position of the tapped row.
     */
    public interface startDragListener {
        void startDragItem(RecyclerView.ViewHolder holder);

        void onZhiDing(int position);
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor through the binding class for
     * VH.
     */
    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mainurl)
        ImageView ivMainurl;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_zhiding)
        TextView tvZhiding;
        @BindView(R.id.tv_drag)
        TextView tvDrag;
        @BindView(R.id.ly_option)
        LinearLayout lyOption;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
