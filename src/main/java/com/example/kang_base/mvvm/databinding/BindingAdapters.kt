/*
 * Data-binding adapters for XML layouts: two load an image url into an ImageView with Glide,
 * either center-cropped or also cut to a circle, and one switches a view between visible and gone.
 * Relative image paths are prefixed with Constants.IMGHOST before loading.
 */
package com.example.kang_base.mvvm.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.example.kang_base.constants.Constants
import com.example.kang_base.glide.GlideCircleTransform

object BindingAdapters {
    /**
     * With requireAll false, either attribute may be set alone in XML; the missing one arrives as
     * null.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["imageUrl", "defaultDrawable"])
    fun displayImageUrl(view: ImageView, url: String?, defaultDrawble: Drawable?) {
        // Absolute urls pass unchanged, since "https" also starts with "http"; a relative path
        // such as "a/b.png" becomes IMGHOST followed by "a/b.png". A null or empty url leaves an
        // empty string to load.
        val builder = StringBuilder()
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                builder.append(url)
            } else {
                builder.append(Constants.IMGHOST).append(url)
            }
        }

        Glide.with(view)
                .load(builder.toString())
                .centerCrop()
                .error(defaultDrawble)
                .fallback(defaultDrawble)
                .into(view)

    }


    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["circleImgUrl", "circleDefaultDrawable"])
    fun displayCircleImage(view: ImageView, url: String?, defaultDrawble: Drawable?) {
        val builder = StringBuilder()
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                builder.append(url)
            } else {
                builder.append(Constants.IMGHOST).append(url)
            }
        }

        Glide.with(view)
                .load(builder.toString())
                .centerCrop()
                .error(defaultDrawble)
                .fallback(defaultDrawble)
                .transform(GlideCircleTransform(view.context))
                .into(view)
    }

    @BindingAdapter("visibleGone")
    fun showHide(view: View, show: Boolean) {
        // GONE also releases the view's layout space, unlike INVISIBLE.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

}
