/*
 * Applies one GoodsBean to the row. executeBindings reads the bean's select flag, image url, title
 * and prices and writes them to the views. A two-way listener writes the checkbox state back into
 * the bean. Two dirty bits steer the work: 0x1, set by setData, redoes the view values. 0x2, set
 * by invalidateAll and so by the constructor, redoes them as well and also attaches the checkbox
 * listener. The flag word is read and cleared under the object's lock, while the view writes
 * happen outside it.
 */
package com.calvovan.shop.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.product.BR;
import com.calvovan.shop.product.R;

/**
 * Binds one GoodsBean to a row. The select box is two-way bound to data.select, so a tap on it
 * flips the item's flag before the adapter's child-click handler reads it.
 */
public class ProductItemCloudLibGoodsEditBindingImpl extends ProductItemCloudLibGoodsEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because no view is bound by id; mapBindings fills every slot from the views'
        // binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener ivSelectandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs after the box's checked state changes, through the listener attached in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of data.select
            //         is data.setSelect((boolean) callbackArg_0)
            boolean callbackArg_0 = ivSelect.isChecked();
            // mData is read at tap time, so the write goes to whichever bean is bound when the box
            // changes, not the one bound when the listener was attached.
            com.calvovan.shop.product.entity.GoodsBean data = mData;

            // Before any setData, or after setData(null), a tap changes only the box and no bean.
            if (data != null) {
                data.setSelect(((boolean) (callbackArg_0)));
            }
        }
    };

    public ProductItemCloudLibGoodsEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the four tagged views binding_1..4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductItemCloudLibGoodsEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the tags: 1 is the checkbox, 2 the image, 3 the name and 4 the price. The
        // base parameters run image, checkbox, name, price, hence 2 before 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The mapped views' binding tags are cleared once their slots are filled; setRootTag then
        // records this binding on the root.
        this.ivPic.setTag(null);
        this.ivSelect.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // The first pass both fills the values and attaches the listener, because bit 0x2 also
        // falls inside the 0x3 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 as well, which loses nothing: 0x2 alone passes both
                // checks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.data is the only id accepted. Any other id returns false without touching state,
        // telling the caller the variable was not taken.
        if (BR.data == variableId) {
            setData((com.calvovan.shop.product.entity.GoodsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.calvovan.shop.product.entity.GoodsBean Data) {
        // The field is written before the lock and read when the pass runs. Several quick setData
        // calls therefore collapse into one pass that shows the last bean.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own data property; the bean's individual getters
        // are not observed.
        notifyPropertyChanged(BR.data);
        // requestRebind schedules the pass instead of running it at once; executePendingBindings
        // forces it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so changes made inside the bean after binding show only
        // after another setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setData that arrives while the views are being written sets a new bit and triggers
            // another pass.
            mDirtyFlags = 0;
        }
        boolean dataSelect = false;
        java.lang.String dataMainImgUrl = null;
        java.lang.String dataItemTitle = null;
        // The price prefers the VIP price. With minVipTradePrice "8.50" and minTradePrice "10.00",
        // the format gets "8.50"; with the VIP price null, it gets "10.00".
        java.lang.String dataMinVipTradePrice = null;
        java.lang.String dataMinTradePrice = null;
        java.lang.String tvPriceText = null;
        // A local copy, so every read in this pass comes from one bean even if setData swaps mData
        // meanwhile.
        com.calvovan.shop.product.entity.GoodsBean data = mData;

        // Either bit redoes the values: 0x1 comes from setData, 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data the defaults stay: the box is unchecked, the strings are null,
                // and the price is formatted from a null argument.
                if (data != null) {
                    // read data.select
                    dataSelect = data.isSelect();
                    // read data.mainImgUrl
                    dataMainImgUrl = data.getMainImgUrl();
                    // read data.itemTitle
                    dataItemTitle = data.getItemTitle();
                    // read data.minVipTradePrice
                    dataMinVipTradePrice = data.getMinVipTradePrice();
                    // read data.minTradePrice
                    dataMinTradePrice = data.getMinTradePrice();
                }

                // read data.minVipTradePrice ?? data.minTradePrice
                tvPriceText = tvPrice.getResources().getString(R.string.product_format_goods_price, (dataMinVipTradePrice != null) ? (dataMinVipTradePrice) : (dataMinTradePrice));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.example.kang_base.mvvm.databinding.BindingAdapters.displayImageUrl(this.ivPic, dataMainImgUrl, getDrawableFromResource(ivPic, R.drawable.base_icon_logo));
            // The adapter skips the call when the state already matches. Otherwise the change
            // fires the inverse listener, which writes the same value back into data.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ivSelect, dataSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPriceText);
        }
        // The checked listener is attached once, on full invalidation; it reads mData at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ivSelect, (android.widget.CompoundButton.OnCheckedChangeListener)null, ivSelectandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
