/*
 * Supplies banner pages, one per string in the list given to the base class. Each page is the
 * item_relay_banner layout wrapped in a plain holder.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RelayBannerAdapter extends BannerAdapter<String, RelayBannerAdapter.BannerViewHolder> {

    private Activity mActivity;

    public RelayBannerAdapter(Activity activity, List<String> datas){
        super(datas);
        mActivity = activity;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // Inflated against the banner's container without attaching, so the root's layout_*
        // attributes are kept and the banner attaches the page itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_relay_banner, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to this adapter.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{

        public BannerViewHolder(View itemView){
            super(itemView);
        }
    }
}
