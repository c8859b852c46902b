/*
 * Concrete binding for the cloud-library goods edit screen. It maps the inflated tree into a
 * 14-slot bindings array, hands the views to the parent constructor, and keeps tvRemove's text and
 * enabled state in step with the view model. Changes arrive through setViewModel or through
 * observable fields registered with updateRegistration. Each change ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and updates
 * only the views whose bits are set. The included title bar is invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this binding.
 */
package com.calvovan.shop.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.product.BR;
import com.calvovan.shop.product.R;

public class ProductActivityCloudLibGoodsEditBindingImpl extends ProductActivityCloudLibGoodsEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 is tvRemove (the only view with bound values), 2 is the
        // included title bar, and slots 3 to 13 are the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The root (index 0) includes base_title_bar, whose binding is placed in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {2},
            new int[] {com.example.kang_base.R.layout.base_title_bar});
        // Maps view ids to bindings-array slots for views that carry an id but no bound value.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_function, 3);
        sViewsWithIds.put(R.id.rg_type, 4);
        sViewsWithIds.put(R.id.rb_dispatchable, 5);
        sViewsWithIds.put(R.id.rb_removed, 6);
        sViewsWithIds.put(R.id.tv_search, 7);
        sViewsWithIds.put(R.id.et_search, 8);
        sViewsWithIds.put(R.id.tv_filter, 9);
        sViewsWithIds.put(R.id.iv_clear, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.constraintLayout, 12);
        sViewsWithIds.put(R.id.tv_select_all, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProductActivityCloudLibGoodsEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills the 14 slots that the private
        // constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProductActivityCloudLibGoodsEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is mCurrentPage, slot 1 is titleBar and slot 2 is
        // mIsOperable. These match the cases in onFieldChange and the indices passed to
        // updateRegistration. Note that tvRemove comes from slot 1.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[4]
            , (com.example.kang_base.databinding.BaseTitleBarBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used during mapping are cleared. setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.tvRemove.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so the first pass computes every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both masks used in executeBindings (0x19 and 0x1c). A full
                // invalidate therefore recomputes both the remove text and the enabled state.
                // Plain assignment is enough because this bit already covers every branch.
                mDirtyFlags = 0x10L;
        }
        // The title bar is invalidated too, because its bindings run inside this binding's
        // executeBindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any flag set or the included title bar has work
            // of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.calvovan.shop.product.mvvm.viewmodel.CloudLibGoodsEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvovan.shop.product.mvvm.viewmodel.CloudLibGoodsEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1c. Replacing the view model therefore re-registers both
            // observable fields and recomputes the text and the enabled state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the cast for each case matches
        // what was registered there. Returning true reports that a dirty flag was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMCurrentPage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.kang_base.databinding.BaseTitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMIsOperable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMCurrentPage(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMCurrentPage, int fieldId) {
        // Only BR._all, the id used when an observable's whole value changes, sets the flag. Other
        // property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.kang_base.databinding.BaseTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsOperable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsOperable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMCurrentPageViewModelIsFirstPageGetStringTvRemoveAndroidStringBaseTitleRemoveTvRemoveAndroidStringBaseTitleRepealRemove = null;
        boolean viewModelIsOperable = false;
        com.calvovan.shop.product.mvvm.viewmodel.CloudLibGoodsEditViewModel viewModel = mViewModel;
        java.lang.Integer viewModelMCurrentPageGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMCurrentPage = null;
        boolean viewModelMCurrentPageGetInt0 = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsOperable = null;

        // 0x1d is the union of the text mask 0x19 and the enabled mask 0x1c.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCurrentPage
                        viewModelMCurrentPage = viewModel.getMCurrentPage();
                    }
                    // Points slot 0 at the current view model's page field. With a null view model
                    // this passes null and drops any earlier registration.
                    updateRegistration(0, viewModelMCurrentPage);


                    if (viewModelMCurrentPage != null) {
                        // read viewModel.mCurrentPage.get()
                        viewModelMCurrentPageGet = viewModelMCurrentPage.get();
                    }

                    // read viewModel.mCurrentPage.get() == 0
                    viewModelMCurrentPageGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMCurrentPageGet) == 0;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelMCurrentPageGetInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {

                        // read viewModel.mCurrentPage.get() == 0 ? @string/base_title_remove : @string/base_title_repeal_remove
                        viewModelMCurrentPageViewModelIsFirstPageGetStringTvRemoveAndroidStringBaseTitleRemoveTvRemoveAndroidStringBaseTitleRepealRemove = ((viewModelMCurrentPageGetInt0) ? (tvRemove.getResources().getString(R.string.base_title_remove)) : (tvRemove.getResources().getString(R.string.base_title_repeal_remove)));
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mIsOperable
                        viewModelMIsOperable = viewModel.getMIsOperable();
                    }
                    // Points slot 2 at the current view model's operable field, or at null when
                    // there is no view model.
                    updateRegistration(2, viewModelMIsOperable);


                    // read viewModel.mIsOperable.get()
                    viewModelIsOperable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsOperable != null ? viewModelMIsOperable.get() : null);
            }
        }
        // Views are touched only for the branches whose bits were set, so a page change leaves
        // setEnabled alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tvRemove.setEnabled(viewModelIsOperable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemove, viewModelMCurrentPageViewModelIsFirstPageGetStringTvRemoveAndroidStringBaseTitleRemoveTvRemoveAndroidStringBaseTitleRepealRemove);
        }
        // Runs the title bar's pending bindings in the same pass, after this binding's views are
        // updated.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mCurrentPage
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.mIsOperable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.mCurrentPage.get() != 0
        flag 6 (0x40L): viewModel.mCurrentPage.get() == 0
    flag mapping end*/
}
