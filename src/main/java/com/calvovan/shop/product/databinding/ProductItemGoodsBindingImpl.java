/*
 * Draws a GoodsBean into the goods item views: the title, main image, a raise-price line, a
 * selling price, an optional suggested price and a shelf button whose colour and background follow
 * the shelf status. setData stores the bean, sets a dirty bit and asks for a rebind. The data
 * binding framework later calls executeBindings, which reads the bean once and pushes every
 * derived value to the views. These methods share a single long of flag bits under the object's
 * lock: 0x1 means the bean changed and 0x2 means a full redraw. Higher bits are set only inside
 * executeBindings and record which branch of each condition was taken.
 */
package com.calvovan.shop.product.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.example.kang_base.mvvm.databinding.BindingAdapters;
import com.calvovan.shop.product.BR;
import com.calvovan.shop.product.R;
import com.calvovan.shop.product.entity.GoodsBean;

public class ProductItemGoodsBindingImpl extends ProductItemGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProductItemGoodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of views mapBindings collects from the layout; this layout has no
        // included layouts and no id-only views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductItemGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices follow the numbering mapBindings gave the layout's views, not the
        // parameter order; for example, tvName is element 3 and tvOperate is element 6.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        // Clears the tags that mapBindings used to find each view, now that each view is held in a
        // field.
        this.goodsItem.setTag(null);
        this.ivPic.setTag(null);
        this.tvName.setTag(null);
        this.tvOperate.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSellPrice.setTag(null);
        this.tvSuggestPrice.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so a new item is drawn even if setData is never
        // called; in that case every bean-derived value stays null or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing, because 0x2 alone already matches the 0x3 mask that
            // every branch in executeBindings tests, so a pending 0x1 loses nothing.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data variable is known, and any other id returns false; a value that is not a
        // GoodsBean fails the cast with a ClassCastException.
        if (BR.data == variableId) {
            setData((GoodsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable GoodsBean Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // notifyPropertyChanged tells observers of this binding that data changed, and
        // requestRebind schedules executeBindings; repeated calls before the pass only OR the same
        // bit, so the pass reads the latest bean.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags inside one lock means a setData that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsBean data = mData;
        String tvPriceText = null;
        String tvSuggestPriceText = null;
        boolean dataMinVipTradePriceNull = false;
        int tvOperateTextColor = 0;
        boolean dataMinRetailPriceNull = false;
        String dataMinTradePrice = null;
        String dataMainImgUrl = null;
        String dataItemTitle = null;
        boolean dataUpShelfStatus = false;
        int tvSuggestPriceVisibility = 0;
        String dataMinVipTradePrice = null;
        String dataMinRetailPrice = null;
        String dataPriceIncreaseRate = null;
        String tvSellPriceText = null;
        Drawable tvOperateBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean every string stays null and the shelf status stays false, so the
            // item shows the off-shelf button style and hides the suggested price.
            if (data != null) {
                dataMinRetailPrice = data.getMinRetailPrice();
                dataMainImgUrl = data.getMainImgUrl();
                dataItemTitle = data.getItemTitle();
                dataUpShelfStatus = data.isUpShelfStatus();
                dataMinVipTradePrice = data.getMinVipTradePrice();
                dataPriceIncreaseRate = data.getPriceIncreaseRate();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x10 up to 0x200 record which branch each shelf-status or null check took
                // in this pass.
                if (dataUpShelfStatus) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }

            tvPriceText = tvPrice.getResources().getString(R.string.product_format_raise_price, dataPriceIncreaseRate);
            tvSuggestPriceText =
                    tvSuggestPrice.getResources().getString(R.string.product_format_sell_price, dataMinRetailPrice);
            dataMinRetailPriceNull = (dataMinRetailPrice) == (null);

            // Example: an on-shelf item gets product_on_color and product_button_down, and an
            // off-shelf item gets product_off_color and product_button_put.
            tvOperateTextColor =
                    getColorFromResource(tvOperate, dataUpShelfStatus ? R.color.product_on_color :
                            R.color.product_off_color);
            tvOperateBackground =
                    getDrawableFromResource(tvOperate, dataUpShelfStatus ? R.drawable.product_button_down :
                            R.drawable.product_button_put);

            // When the VIP trade price is missing, bit 0x80 is set below, and that bit gates the
            // read of the plain trade price.
            dataMinVipTradePriceNull = (dataMinVipTradePrice) == (null);

            if ((dirtyFlags & 0x3L) != 0) {
                if (dataMinRetailPriceNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (dataMinVipTradePriceNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: a null minimum retail price sets 0x8 and makes tvSuggestPrice GONE, while a
            // value such as "99" sets 0x4 and keeps it VISIBLE with the formatted text.
            tvSuggestPriceVisibility = dataMinRetailPriceNull ? View.GONE : View.VISIBLE;
        }

        // the trade price is only read when there is no VIP trade price
        if ((dirtyFlags & 0x80L) != 0) {
            if (data != null) {
                dataMinTradePrice = data.getMinTradePrice();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the VIP trade price when present and falls back to the plain trade price
            // otherwise; with a null bean both are null.
            tvSellPriceText = tvSellPrice.getResources().getString(R.string.product_format_goods_price,
                    (dataMinVipTradePriceNull) ? (dataMinTradePrice) : (dataMinVipTradePrice));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The framework's image URI adapter and the shared BindingAdapters loader both receive
            // the same URL, and the loader's drawable argument is null here.
            ImageViewBindingAdapter.setImageUri(this.ivPic, dataMainImgUrl);
            BindingAdapters.displayImageUrl(this.ivPic, dataMainImgUrl, null);
            TextViewBindingAdapter.setText(this.tvName, dataItemTitle);
            // Every view is written on each pass that carries bit 0x1 or 0x2, even when only one
            // field of the bean changed.
            ViewBindingAdapter.setBackground(this.tvOperate, tvOperateBackground);
            this.tvOperate.setTextColor(tvOperateTextColor);
            TextViewBindingAdapter.setText(this.tvPrice, tvPriceText);
            TextViewBindingAdapter.setText(this.tvSellPrice, tvSellPriceText);
            TextViewBindingAdapter.setText(this.tvSuggestPrice, tvSuggestPriceText);
            this.tvSuggestPrice.setVisibility(tvSuggestPriceVisibility);
        }
    }
}
