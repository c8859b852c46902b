/*
 * Declares how one goods list item layout (R.layout.product_item_goods) is tied to a GoodsBean. It
 * holds the seven views found in that layout and the bound bean, and the concrete subclass decides
 * how the bean is drawn. Callers get an instance from inflate, which builds the views from the
 * layout, or from bind, which wraps views that are already inflated. The non-deprecated overloads
 * pass DataBindingUtil's default component to the deprecated overloads, which do the work. After
 * creation, setData supplies the bean and the binding schedules a rebind.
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

import com.calvovan.shop.product.R;
import com.calvovan.shop.product.entity.GoodsBean;

@SuppressWarnings("unchecked")
public abstract class ProductItemGoodsBinding extends ViewDataBinding {

    /**
     * Holds the last bean passed to setData, and getData returns it; it stays null until setData
     * is first called.
     */
    @Bindable
    protected GoodsBean mData;
    @Nullable
    public final CardView goodsItem;
    @Nullable
    public final ImageView ivPic;
    @Nullable
    public final TextView tvName;
    @NonNull
    public final TextView tvOperate;
    @Nullable
    public final TextView tvPrice;
    @Nullable
    public final TextView tvSellPrice;
    @Nullable
    public final TextView tvSuggestPrice;

    /**
     * Each view argument is an element, already cast, of the array that mapBindings builds, so
     * every field points into _root; _localFieldCount is the number of observable fields the
     * subclass listens to.
     */
    protected ProductItemGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView goodsItem,
                                      ImageView ivPic, TextView tvName, TextView tvOperate, TextView tvPrice,
                                      TextView tvSellPrice, TextView tvSuggestPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsItem = goodsItem;
        this.ivPic = ivPic;
        this.tvName = tvName;
        this.tvOperate = tvOperate;
        this.tvPrice = tvPrice;
        this.tvSellPrice = tvSellPrice;
        this.tvSuggestPrice = tvSuggestPrice;
    }

    /**
     * The subclass stores the bean, marks it dirty and requests a rebind, so the views change on
     * the next binding pass rather than inside this call.
     */
    public abstract void setData(@Nullable GoodsBean data);

    @Nullable
    public GoodsBean getData() {
        return mData;
    }

    @NonNull
    public static ProductItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ProductItemGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.product_item_goods, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProductItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the item comes back detached, and its root's
        // layout attributes have no container to build layout parameters against; the overload
        // that takes a parent lets them apply.
        return (ProductItemGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.product_item_goods, null,
                false, bindingComponent);
    }

    public static ProductItemGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductItemGoodsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view of R.layout.product_item_goods instead of inflating a new
        // tree, so the view must come from that layout.
        return (ProductItemGoodsBinding) bind(bindingComponent, view, R.layout.product_item_goods);
    }
}
