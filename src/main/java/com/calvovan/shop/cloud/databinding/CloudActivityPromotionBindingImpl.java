/*
 * Keeps the promotion screen's percent field in step with the view model in both directions.
 * Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears the bits in one locked step, re-reads
 * viewModel.mPopularizeRate and registers slot 0 on it, then writes the text. On a full invalidate
 * it also attaches the text watcher, whose listener writes edits back.
 */
package com.calvovan.shop.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.calvovan.shop.cloud.BR;
import com.calvovan.shop.cloud.R;

/**
 * Binds etPercent two-way to viewModel.mPopularizeRate, so the rate the user types is the one
 * updatePromotionInfo sends. It also forwards invalidation, pending checks and lifecycle to the
 * included title bar.
 */
public class CloudActivityPromotionBindingImpl extends CloudActivityPromotionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 slots: root 0, etPercent 1 (tag binding_1), the base_title_bar include 2 and
        // tvComfirm 3 (by id).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"base_title_bar"},
            new int[] {2},
            new int[] {com.example.kang_base.R.layout.base_title_bar});
        // tv_comfirm has no binding tag, so mapBindings finds it by this id and puts it in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_comfirm, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPercentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPopularizeRate.get()
            //         is viewModel.mPopularizeRate.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPercent);
            com.calvovan.shop.cloud.mvvm.viewmodel.CloudPromotionViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelMPopularizeRate = null;

            // When viewModel or its field is null, the typed text is dropped. Otherwise a changed
            // value notifies slot 0, which rebinds with the same text;
            // TextViewBindingAdapter.setText returns early on unchanged text, so the round trip
            // stops there.
            if (viewModel != null) {
                viewModelMPopularizeRate = viewModel.getMPopularizeRate();
                if (viewModelMPopularizeRate != null) {
                    viewModelMPopularizeRate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Non Bindings
    private long mDirtyFlags = -1L;

    public CloudActivityPromotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 4-slot array, indexed as in sIncludes, before
        // the fields are set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CloudActivityPromotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 is viewModel.mPopularizeRate, 1 is the included title bar.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (com.example.kang_base.databinding.BaseTitleBarBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags of etPercent and the root are cleared once mapBindings has read them;
        // setRootTag then stores this binding on root, so a later bind of the same view finds it.
        this.etPercent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x8 alone already covers everything, since 0x8 & 0xd
                // is non-zero, so the next pass reads the field, sets the text and attaches the
                // watcher.
                mDirtyFlags = 0x8L;
        }
        // The title bar is invalidated too, because it keeps its own flags.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel (2) is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.calvovan.shop.cloud.mvvm.viewmodel.CloudPromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvovan.shop.cloud.mvvm.viewmodel.CloudPromotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass read the new viewModel's field and move the slot 0 listener
            // onto it; the watcher, which is tied to 0x8, is not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the pass; the views update when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPopularizeRate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInclude((com.example.kang_base.databinding.BaseTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMPopularizeRate(androidx.databinding.ObservableField<java.lang.String> ViewModelMPopularizeRate, int fieldId) {
        // ObservableField.set reports BR._all, so each change to the rate marks bit 0x1; other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.example.kang_base.databinding.BaseTitleBarBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during the
            // pass sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMPopularizeRateGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPopularizeRate = null;
        com.calvovan.shop.cloud.mvvm.viewmodel.CloudPromotionViewModel viewModel = mViewModel;

        // 0xd is every bit but the title bar's (0x2).
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mPopularizeRate
                    viewModelMPopularizeRate = viewModel.getMPopularizeRate();
                }
                // With a null viewModel this passes null, which drops the listener on the old
                // field.
                updateRegistration(0, viewModelMPopularizeRate);

                if (viewModelMPopularizeRate != null) {
                    // read viewModel.mPopularizeRate.get()
                    viewModelMPopularizeRateGet = viewModelMPopularizeRate.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPercent, viewModelMPopularizeRateGet);
        }
        // The watcher is attached once, on full invalidation; it reads mViewModel at edit time.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPercent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPercentandroidTextAttrChanged);
        }
        // Runs the title bar's own pass after this one, even when only 0x2 was set.
        executeBindingsOn(include);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.mPopularizeRate
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
