/*
 * Binds one GoodsBrand to three views of the goods-list layout. The public constructor gathers the
 * layout's views into ten slots. The private constructor hands them to the base class, clears
 * their tags and schedules a first bind. setBrand and invalidateAll set dirty bits.
 * executeBindings, run later by the binding framework, clears those bits and writes the brand's
 * category name, brand name and logo URL into the views.
 */
package com.calvovan.shop.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.product.BR;
import com.calvovan.shop.product.R;

/**
 * Binds the brand header of the goods list: category name as title, brand name and logo. The list
 * itself is filled by the activity.
 */
public class ProductActivityGoodsListBindingImpl extends ProductActivityGoodsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot for views found by id; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1-3 are the bound views (tags binding_1..3); 4-9 have ids but no expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.imageView5, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProductActivityGoodsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root is 0, the bound views are 1 to 3, and the id-only views are 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProductActivityGoodsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.obrarex.roundimageview.RoundImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.example.kang_base.widgets.MySwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are cleared once mapped, so they are not read as binding slots again.
        this.imageView4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        this.tvTitle.setTag(null);
        // Marks the root as owning this binding, so DataBindingUtil.getBinding can find it from
        // the view.
        setRootTag(root);
        // Forces the first executeBindings, so the views show null-brand values until a brand is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It is assigned rather than ORed because
                // everything is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the brand variable is accepted; any other id leaves the state unchanged and returns
        // false.
        if (BR.brand == variableId) {
            setBrand((com.calvovan.shop.product.entity.GoodsBrand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrand(@Nullable com.calvovan.shop.product.entity.GoodsBrand Brand) {
        this.mBrand = Brand;
        synchronized(this) {
            // The OR keeps an invalidate-all bit that is already pending; for example, 0x2 | 0x1 =
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that brand changed before the rebind is scheduled.
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock, so a setBrand that races this call sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brandCategoryName = null;
        java.lang.String brandBrandName = null;
        java.lang.String brandLogoImgUrl = null;
        com.calvovan.shop.product.entity.GoodsBrand brand = mBrand;

        // 0x3 covers both the brand bit and the invalidate-all bit, and either one rebinds all
        // three views.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null brand leaves all three values null: both texts get null, and the logo
                // gets a null URL with base_icon_logo as its fallback.
                if (brand != null) {
                    // read brand.categoryName
                    brandCategoryName = brand.getCategoryName();
                    // read brand.brandName
                    brandBrandName = brand.getBrandName();
                    // read brand.logoImgUrl
                    brandLogoImgUrl = brand.getLogoImgUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.example.kang_base.mvvm.databinding.BindingAdapters.displayImageUrl(this.imageView4, brandLogoImgUrl, getDrawableFromResource(imageView4, R.drawable.base_icon_logo));
            // Uses the same mask as above, so the views are touched only when their values were
            // just recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, brandBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, brandCategoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brand
        flag 1 (0x2L): null
    flag mapping end*/
}
