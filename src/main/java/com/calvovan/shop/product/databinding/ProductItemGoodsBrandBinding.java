/*
 * Declares how a brand card layout (R.layout.product_item_goods_brand) is tied to a GoodsBrand.
 * The layout has a logo, a brand name, a goods count, three goods preview cards each with an image
 * and a price text, and a show-detail text. This class only holds the view references and the
 * bound bean and creates instances, while the concrete subclass draws the brand into the views.
 * inflate builds the views from the layout and bind wraps an existing view. The non-deprecated
 * forms pass DataBindingUtil's default component to the deprecated forms, which do the work.
 */
package com.calvovan.shop.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrarex.roundimageview.RoundImageView;
import com.calvovan.shop.product.R;
import com.calvovan.shop.product.entity.GoodsBrand;

@SuppressWarnings("unchecked")
public abstract class ProductItemGoodsBrandBinding extends ViewDataBinding {

    @Nullable
    public final CardView cardViewOne;
    @Nullable
    public final CardView cardViewThree;
    @Nullable
    public final CardView cardViewTwo;
    @Nullable
    public final ImageView ivGoodsOne;
    @Nullable
    public final ImageView ivGoodsThree;
    @Nullable
    public final ImageView ivGoodsTwo;
    @Nullable
    public final RoundImageView ivLogo;
    @Nullable
    public final TextView tvName;
    @Nullable
    public final TextView tvNumber;
    /**
     * The three price texts and tvShowDetail are held here for callers to fill, since the
     * subclass's binding pass never writes them.
     */
    @NonNull
    public final TextView tvPriceOne;
    @NonNull
    public final TextView tvPriceThree;
    @NonNull
    public final TextView tvPriceTwo;
    @Nullable
    public final TextView tvShowDetail;
    /**
     * Holds the last brand passed to setData, and getData returns it; it stays null until setData
     * is first called.
     */
    @Bindable
    protected GoodsBrand mData;

    /**
     * Each view argument is an element, already cast, of the array that mapBindings builds for the
     * subclass, so every field points into _root; _localFieldCount counts the observable fields
     * the subclass tracks.
     */
    protected ProductItemGoodsBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CardView cardViewOne, CardView cardViewThree, CardView cardViewTwo,
                                           ImageView ivGoodsOne, ImageView ivGoodsThree, ImageView ivGoodsTwo,
                                           RoundImageView ivLogo, TextView tvName, TextView tvNumber,
                                           TextView tvPriceOne, TextView tvPriceThree, TextView tvPriceTwo,
                                           TextView tvShowDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewOne = cardViewOne;
        this.cardViewThree = cardViewThree;
        this.cardViewTwo = cardViewTwo;
        this.ivGoodsOne = ivGoodsOne;
        this.ivGoodsThree = ivGoodsThree;
        this.ivGoodsTwo = ivGoodsTwo;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvPriceOne = tvPriceOne;
        this.tvPriceThree = tvPriceThree;
        this.tvPriceTwo = tvPriceTwo;
        this.tvShowDetail = tvShowDetail;
    }

    @NonNull
    public static ProductItemGoodsBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductItemGoodsBrandBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // Returns a detached view tree; with a null parent, the root's layout attributes are not
        // turned into parameters for any container.
        return (ProductItemGoodsBrandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.product_item_goods_brand, null, false, bindingComponent);
    }

    @NonNull
    public static ProductItemGoodsBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductItemGoodsBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, inflation also adds the new tree to root.
        return (ProductItemGoodsBrandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.product_item_goods_brand, root, attachToRoot, bindingComponent);
    }

    public static ProductItemGoodsBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductItemGoodsBrandBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the shared ViewDataBinding.bind result to this type, so the view must come from
        // R.layout.product_item_goods_brand.
        return (ProductItemGoodsBrandBinding) bind(bindingComponent, view, R.layout.product_item_goods_brand);
    }

    /**
     * The subclass stores the brand and schedules a rebind, so the views update on the next
     * binding pass rather than during this call.
     */
    public abstract void setData(@Nullable GoodsBrand data);

    @Nullable
    public GoodsBrand getData() {
        return mData;
    }
}
