/*
 * RecyclerView adapter for a horizontal row of category tabs backed by FenXiaoTab entries, whose
 * selected flags decide which title is highlighted and shows its underline. A tap makes the tapped
 * tab the only selected one, rebinds every row and reports the position and tab id to the
 * Callback. Subclasses implement setOnClickTab, which runs only when the tapped tab was not
 * already selected.
 */
package com.calvovan.shop.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kang_base.entity.old.FenXiaoTab;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.util.Callback;

import java.util.List;

public abstract class FenXiaoCaiDanAdapter extends RecyclerView.Adapter<FenXiaoCaiDanAdapter.ViewH> {
    private List<FenXiaoTab> mFenXiaoTabs;
    private Callback mCallback;

    public FenXiaoCaiDanAdapter(List<FenXiaoTab> aFenXiaoTabs, Callback callback) {
        this.mFenXiaoTabs = aFenXiaoTabs;
        this.mCallback = callback;
    }

    @Override
    public ViewH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fen_xiao_cai_dan_item, parent, false);
        return new ViewH(view);
    }

    @Override
    public void onBindViewHolder(final ViewH holder, final int position) {
        holder.mTvTabTitle.setText(mFenXiaoTabs.get(position).getCatName());
        // The selected flag drives both the title's selected state and the underline's visibility,
        // so the two always agree.
        holder.mTvTabTitle.setSelected(mFenXiaoTabs.get(position).isSelected());
        holder.mLine.setVisibility(mFenXiaoTabs.get(position).isSelected() ? View.VISIBLE : View.GONE);

        holder.mTvTabTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the flags are reset, so a tap on the current tab does not call
                // setOnClickTab.
                if (!mFenXiaoTabs.get(position).isSelected()) {
                    setOnClickTab(position);
                }
                // Clearing every flag first leaves exactly one tab selected after the tap.
                for (FenXiaoTab fenXiaoTab : mFenXiaoTabs) {
                    fenXiaoTab.setSelected(false);
                }
                mFenXiaoTabs.get(position).setSelected(true);
                notifyDataSetChanged();
                // The callback runs on every tap, including a repeat tap on the already selected
                // tab.
                if (mCallback != null) {
                    mCallback.onClickCaiDanTab(position, mFenXiaoTabs.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFenXiaoTabs == null ? 0 : mFenXiaoTabs.size();
    }


    /**
     * Receives the tapped position before the selection flags change.
     */
    public abstract void setOnClickTab(int position);


    static class ViewH extends RecyclerView.ViewHolder {

        private TextView mTvTabTitle;
        private View mLine;

        public ViewH(@NonNull View itemView) {
            super(itemView);
            mTvTabTitle = itemView.findViewById(R.id.tv_tab_tilte);
            mLine = itemView.findViewById(R.id.line);
        }
    }
}
