/*
 * Draws a GoodsBrand into a brand card: the logo, brand name, a formatted goods count and up to
 * three preview cards, one for each leading element of the brand's goods list. setData stores the
 * brand, sets a dirty bit under the object's lock and requests a rebind. The framework later calls
 * executeBindings, which reads the brand once and writes the views. In the shared flags, bit 0x1
 * means the brand changed and 0x2 means a full redraw. Bits from 0x4 upward are set during
 * executeBindings to record how many list elements exist, and they decide which elements are read.
 * Cards past the end of the list are hidden, and their images get a blank string resource as the
 * URL.
 */
package com.calvovan.shop.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.kang_base.mvvm.databinding.BindingAdapters;
import com.calvovan.shop.product.BR;
import com.calvovan.shop.product.R;
import com.calvovan.shop.product.entity.GoodsBean;
import com.calvovan.shop.product.entity.GoodsBrand;

import java.util.List;

public class ProductItemGoodsBrandBindingImpl extends ProductItemGoodsBrandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get fixed slots 10 to 13 in the bindings
     * array, so they can still be exposed as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_show_detail, 10);
        sViewsWithIds.put(R.id.tv_price_one, 11);
        sViewsWithIds.put(R.id.tv_price_two, 12);
        sViewsWithIds.put(R.id.tv_price_three, 13);
    }

    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProductItemGoodsBrandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 covers indices 0 to 13: slots 0 to 9 for the bound views and slots 10 to 13 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProductItemGoodsBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow mapBindings numbering, not the parameter order; for example,
        // cardViewThree is element 8 and cardViewTwo is element 6.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (com.obrarex.roundimageview.RoundImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
        );
        this.cardViewOne.setTag(null);
        this.cardViewThree.setTag(null);
        this.cardViewTwo.setTag(null);
        this.ivGoodsOne.setTag(null);
        this.ivGoodsThree.setTag(null);
        this.ivGoodsTwo.setTag(null);
        this.ivLogo.setTag(null);
        // The root card is kept only in this private field, because the base class has no field
        // for it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Only views with binding expressions have tags to clear, so the id-only price and detail
        // views are left alone.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any id other than data returns false, and a value that is not a GoodsBrand fails the
        // cast with a ClassCastException.
        if (BR.data == variableId) {
            setData((GoodsBrand) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable GoodsBrand Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Repeated calls before the pass only OR the same bit again, so the pass reads only the
        // latest brand.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is never a
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags inside one lock means a setData arriving mid-pass sets a
        // new bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsBrand data = mData;
        List<GoodsBean> dataAgentMarketItemDTOList = null;
        Long dataItemTotalNum = null;
        String dataBrandName = null;
        String dataLogoImgUrl = null;
        int itemListSize = 0;
        boolean hasFirstItem = false;
        boolean hasSecondItem = false;
        boolean hasThirdItem = false;
        int cardViewOneVisibility = 0;
        int cardViewTwoVisibility = 0;
        int cardViewThreeVisibility = 0;
        String tvNumberText = null;
        GoodsBean firstItem = null;
        GoodsBean secondItem = null;
        GoodsBean thirdItem = null;
        String firstItemMainImgUrl = null;
        String secondItemMainImgUrl = null;
        String thirdItemMainImgUrl = null;
        String ivGoodsOneUrl = null;
        String ivGoodsTwoUrl = null;
        String ivGoodsThreeUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (data != null) {
                dataBrandName = data.getBrandName();
                dataAgentMarketItemDTOList = data.getAgentMarketItemDTOList();
                dataItemTotalNum = data.getItemTotalNum();
                dataLogoImgUrl = data.getLogoImgUrl();
            }

            // A null brand or a null list leaves the size at 0, so all three cards are hidden and
            // no element is read.
            if (dataAgentMarketItemDTOList != null) {
                itemListSize = dataAgentMarketItemDTOList.size();
            }

            // The count is passed as a boxed Long, which is null when the brand or its total is
            // null.
            tvNumberText =
                    tvNumber.getResources().getString(R.string.product_format_goods_number, dataItemTotalNum);
            // Example: a list of two goods makes hasFirstItem and hasSecondItem true and
            // hasThirdItem false, so cards one and two are VISIBLE and card three is GONE.
            hasFirstItem = itemListSize > 0;
            hasSecondItem = itemListSize > 1;
            hasThirdItem = itemListSize > 2;

            // Bits 0x200, 0x80 and 0x2000 stand for the first, second and third element, and each
            // is set only when the list holds that many, so get never runs past the end.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasFirstItem) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSecondItem) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasThirdItem) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x1000L;
                }
            }

            cardViewOneVisibility = (hasFirstItem) ? View.VISIBLE : View.GONE;
            cardViewThreeVisibility = (hasThirdItem) ? View.VISIBLE : View.GONE;
            cardViewTwoVisibility = (hasSecondItem) ? View.VISIBLE : View.GONE;
        }

        // items are only read when the list is long enough
        if ((dirtyFlags & 0x200L) != 0) {
            if (dataAgentMarketItemDTOList != null) {
                // In the two-goods example only get(0) and get(1) run, and a null element leaves
                // its URL null.
                firstItem = dataAgentMarketItemDTOList.get(0);
            }
            if (firstItem != null) {
                firstItemMainImgUrl = firstItem.getMainImgUrl();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (dataAgentMarketItemDTOList != null) {
                secondItem = dataAgentMarketItemDTOList.get(1);
            }
            if (secondItem != null) {
                secondItemMainImgUrl = secondItem.getMainImgUrl();
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (dataAgentMarketItemDTOList != null) {
                thirdItem = dataAgentMarketItemDTOList.get(2);
            }
            if (thirdItem != null) {
                thirdItemMainImgUrl = thirdItem.getMainImgUrl();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A slot with no element gets the blank string resource as its URL; getString returns
            // a non-null value, and that slot's card is hidden.
            ivGoodsTwoUrl = (hasSecondItem) ? secondItemMainImgUrl :
                    ivGoodsTwo.getResources().getString(R.string.base_blank_string);
            ivGoodsOneUrl = (hasFirstItem) ? firstItemMainImgUrl :
                    ivGoodsOne.getResources().getString(R.string.base_blank_string);
            ivGoodsThreeUrl = (hasThirdItem) ? thirdItemMainImgUrl :
                    ivGoodsThree.getResources().getString(R.string.base_blank_string);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.cardViewOne.setVisibility(cardViewOneVisibility);
            this.cardViewThree.setVisibility(cardViewThreeVisibility);
            this.cardViewTwo.setVisibility(cardViewTwoVisibility);

            // Every image, the logo included, gives base_icon_logo as the drawable argument to the
            // shared loader.
            BindingAdapters.displayImageUrl(this.ivGoodsOne, ivGoodsOneUrl,
                    getDrawableFromResource(this.ivGoodsOne, R.drawable.base_icon_logo));
            BindingAdapters.displayImageUrl(this.ivGoodsThree, ivGoodsThreeUrl,
                    getDrawableFromResource(this.ivGoodsThree, R.drawable.base_icon_logo));
            BindingAdapters.displayImageUrl(this.ivGoodsTwo, ivGoodsTwoUrl,
                    getDrawableFromResource(this.ivGoodsTwo, R.drawable.base_icon_logo));
            BindingAdapters.displayImageUrl(this.ivLogo, dataLogoImgUrl,
                    getDrawableFromResource(this.ivLogo, R.drawable.base_icon_logo));

            // Both texts are written on every pass that carries bit 0x1 or 0x2, whichever fields
            // of the brand changed.
            TextViewBindingAdapter.setText(this.tvName, dataBrandName);
            TextViewBindingAdapter.setText(this.tvNumber, tvNumberText);
        }
    }
}
