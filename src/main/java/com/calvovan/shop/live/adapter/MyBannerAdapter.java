/*
 * Supplies the pages for a banner built on com.youth.banner's BannerAdapter, which receives the
 * banner list. Each page is a full-size, center-cropped ImageView created in code, and onBindView
 * loads the banner's image URL into it through Util.showNetImg using the stored activity.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kang_base.entity.old.HomeHot;
import com.example.kang_base.utils.Util;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<HomeHot.Banner, MyBannerAdapter.BannerViewHolder> {
    public MyBannerAdapter(Activity activity, List<HomeHot.Banner> bannerList) {
        super(bannerList);
        // The mActivity field has no initializer, so this assignment is not overwritten even
        // though the field is declared further down.
        mActivity = activity;
    }
    private Activity mActivity;


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page matches its parent in both directions and uses CENTER_CROP, so the image fills
        // the page and any overflow is cropped.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeHot.Banner data, int position, int size) {
        // Only the banner's image URL is used; position and size play no part in the result.
        Util.showNetImg(mActivity, data.getImageUrl(), holder.imageView);
    }


}
