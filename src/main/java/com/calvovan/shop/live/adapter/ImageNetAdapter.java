/*
 * Feeds a banner carousel with remote images. Each page is an ImageView inflated from
 * banner_image, given rounded corners on Android 5.0 and later, and filled by Glide from the
 * banner's image URL. The list of banners goes straight to the BannerAdapter base class, which
 * hands each entry to onBindView.
 */
package com.calvovan.shop.live.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.kang_base.entity.old.HomeHot;
import com.calvovan.shop.live.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Description: 设置网络图片Adapter
 */
public class ImageNetAdapter extends BannerAdapter<HomeHot.Banner, ImageNetAdapter.ImageHolder> {

    /**
     * The list is passed to the BannerAdapter base class, which supplies each entry with its
     * position to onBindView.
     */
    public ImageNetAdapter(List<HomeHot.Banner> mDatas) {
        super(mDatas);
    }

    //此方法用于初始化ImageHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        // Rounding is applied only on API 21 and later; on older devices the corners stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 8);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeHot.Banner data, int position, int size) {
        // Glide ties the request to the lifecycle it finds from the item view, and loading into
        // the same ImageView cancels any earlier request for it, so a recycled page does not end
        // up with the previous image.
        Glide.with(holder.itemView)
                .load(data.getImageUrl())
                .into(holder.imageView);
    }


    static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // The cast relies on the holder's view being the ImageView itself, which
            // onCreateHolder provides.
            this.imageView = (ImageView) view;
        }
    }
}
