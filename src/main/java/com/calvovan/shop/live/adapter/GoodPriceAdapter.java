/*
 * Shows exactly four rows inflated from item_good_price, with no data behind them: binding leaves
 * each row as the layout defines it, and the Activity is used only for inflation.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calvovan.shop.live.R;

public class GoodPriceAdapter extends RecyclerView.Adapter<GoodPriceAdapter.VH>{
    private Activity mActivity;
    private RecyclerView.ViewHolder mHolder;
    private int mPosition;

    public GoodPriceAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mActivity, R.layout.item_good_price, null);
        VH vh = new VH(view);
        return vh;
    }

    /**
     * Nothing is bound, so every row, recycled or new, shows the layout's default content.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {

    }


    @Override
    public int getItemCount() {
        // The count is fixed at four and does not depend on any data.
        return 4;
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
