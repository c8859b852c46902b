/*
 * Keeps the shop info screen and a ShopInfoViewModel in step in both directions. Setting the view
 * model, or a change in one of its observable fields, sets a bit in mDirtyFlags under this
 * object's lock and asks for a rebind. executeBindings then takes and clears those bits, reads
 * only the fields whose bits are set, re-registers change listeners on them and pushes their
 * values into the views. In the other direction, text watchers installed on a full invalidation
 * call the InverseBindingListener fields, which copy edited text back into the matching
 * ObservableField. The included title bar binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package com.calvovan.shop.user.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.example.kang_base.R;
import com.calvovan.shop.user.BR;

public class UserActivityShopInfoBindingImpl extends UserActivityShopInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 18 binding slots in all; the root in slot 0 includes base_title_bar, whose binding lands
        // in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {9},
            new int[] {R.layout.base_title_bar});
        // Views listed here by id take slots 10 to 17, after the bound views in 0 to 8 and the
        // include in 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvovan.shop.user.R.id.label_head, 10);
        sViewsWithIds.put(com.calvovan.shop.user.R.id.textView3, 11);
        sViewsWithIds.put(com.calvovan.shop.user.R.id.textView4, 12);
        sViewsWithIds.put(com.calvovan.shop.user.R.id.textView5, 13);
        sViewsWithIds.put(com.calvovan.shop.user.R.id.textView55, 14);
        sViewsWithIds.put(com.calvovan.shop.user.R.id.textView6, 15);
        sViewsWithIds.put(com.calvovan.shop.user.R.id.textView7, 16);
        sViewsWithIds.put(com.calvovan.shop.user.R.id.tv_save, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container whose visibility executeBindings derives from mRecommendPhone.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener etContactandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mContact.get()
            //         is viewModel.mContact.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etContact);
            // localize variables for thread safety
            // viewModel
            com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mContact
            androidx.databinding.ObservableField<java.lang.String> viewModelMContact = null;
            // viewModel.mContact != null
            boolean viewModelMContactJavaLangObjectNull = false;



            // With no view model yet, or a null mContact, the edit is dropped and the model keeps
            // its old value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMContact = viewModel.getMContact();

                viewModelMContactJavaLangObjectNull = (viewModelMContact) != (null);
                if (viewModelMContactJavaLangObjectNull) {




                    // set notifies the field's callbacks, which reach onFieldChange slot 3 and
                    // schedule etContact's setText again; TextViewBindingAdapter.setText compares
                    // with the current text before changing it.
                    viewModelMContact.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the contact listener, from etName into mShopname.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mShopname.get()
            //         is viewModel.mShopname.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel.mShopname
            androidx.databinding.ObservableField<java.lang.String> viewModelMShopname = null;
            // viewModel
            com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel viewModel = mViewModel;
            // viewModel.mShopname != null
            boolean viewModelMShopnameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMShopname = viewModel.getMShopname();

                viewModelMShopnameJavaLangObjectNull = (viewModelMShopname) != (null);
                if (viewModelMShopnameJavaLangObjectNull) {




                    viewModelMShopname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from etPhone into mPhone.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPhone.get()
            //         is viewModel.mPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPhone != null
            boolean viewModelMPhoneJavaLangObjectNull = false;
            // viewModel.mPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelMPhone = null;
            // viewModel
            com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPhone = viewModel.getMPhone();

                viewModelMPhoneJavaLangObjectNull = (viewModelMPhone) != (null);
                if (viewModelMPhoneJavaLangObjectNull) {




                    viewModelMPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from etRecommenderPhone into mRecommendPhone; once slot 5 is registered,
     * setting the field raises its change callback, so the next pass recomputes mboundView5's
     * visibility from the new text.
     */
    private InverseBindingListener etRecommenderPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mRecommendPhone.get()
            //         is viewModel.mRecommendPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etRecommenderPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mRecommendPhone != null
            boolean viewModelMRecommendPhoneJavaLangObjectNull = false;
            // viewModel
            com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel viewModel = mViewModel;
            // viewModel.mRecommendPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelMRecommendPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMRecommendPhone = viewModel.getMRecommendPhone();

                viewModelMRecommendPhoneJavaLangObjectNull = (viewModelMRecommendPhone) != (null);
                if (viewModelMRecommendPhoneJavaLangObjectNull) {




                    viewModelMRecommendPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from etWxNo into mWxNo.
     */
    private InverseBindingListener etWxNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mWxNo.get()
            //         is viewModel.mWxNo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etWxNo);
            // localize variables for thread safety
            // viewModel.mWxNo != null
            boolean viewModelMWxNoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mWxNo
            androidx.databinding.ObservableField<java.lang.String> viewModelMWxNo = null;
            // viewModel
            com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMWxNo = viewModel.getMWxNo();

                viewModelMWxNoJavaLangObjectNull = (viewModelMWxNo) != (null);
                if (viewModelMWxNoJavaLangObjectNull) {




                    viewModelMWxNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Non Bindings
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree from root and fills the 18 slots, using sIncludes for the
     * title bar and sViewsWithIds for the views listed by id.
     */
    public UserActivityShopInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private UserActivityShopInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange; each
        // cast takes a view from its slot, for example etContact from 3 and etName from 2.
        super(bindingComponent, root, 8
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.example.kang_base.databinding.BaseTitleBarBinding) bindings[9]
            , (android.widget.TextView) bindings[17]
            );
        // Tags are cleared once the views have been collected into fields.
        this.etContact.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.etRecommenderPhone.setTag(null);
        this.etWxNo.setTag(null);
        this.ivHead.setTag(null);
        this.ivQrCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Links this binding to its root view.
        setRootTag(root);
        // Schedules the first full pass that fills every view and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: 0x200 (flag 9) is part of every mask tested in
                // executeBindings, so this one bit forces every read, every view update and the
                // watcher installation. For example 0x200 & 0x301 = 0x200, which is non-zero.
                mDirtyFlags = 0x200L;
        }
        // The title bar keeps its own flags, so it is invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any of this binding's bits is set, or while the title bar has work of
            // its own.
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
        // Only BR.viewModel is accepted; any other id, such as BR.data or BR.brand, returns false
        // and changes nothing. A value of the wrong type for viewModel fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel viewModel) {
        // Stored before the flag is set, so a pass triggered by that flag reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x100 (flag 8) is part of every field mask, so a new view model makes the next pass
            // re-read all seven fields and move their listeners from the old model's fields to the
            // new ones. The bit does not include 0x200, so the watchers are not reinstalled.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar gets the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 mShopname, 2
        // mPhone, 3 mContact, 4 mWxCodeImg, 5 mRecommendPhone, 6 mHeadImg, 7 mWxNo), with 1 for
        // the title bar; each case sets the bit of the same number, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMShopname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.kang_base.databinding.BaseTitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMContact((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMWxCodeImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMRecommendPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMHeadImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMWxNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all (0), so a plain set marks bit 0x1; any other field
     * id is ignored and returns false, recording no change.
     */
    private boolean onChangeViewModelMShopname(androidx.databinding.ObservableField<java.lang.String> ViewModelMShopname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 1 for the title bar; while it is set, hasPendingBindings reports true.
     */
    private boolean onChangeTitleBar(com.example.kang_base.databinding.BaseTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 2 (0x4), which re-reads mPhone and resets etPhone's text in the next pass.
     */
    private boolean onChangeViewModelMPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelMPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 3 (0x8), which re-reads mContact and resets etContact's text.
     */
    private boolean onChangeViewModelMContact(androidx.databinding.ObservableField<java.lang.String> ViewModelMContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 4 (0x10), which re-reads mWxCodeImg and refreshes ivQrCode.
     */
    private boolean onChangeViewModelMWxCodeImg(androidx.databinding.ObservableField<java.lang.String> ViewModelMWxCodeImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 5 (0x20), which re-reads mRecommendPhone, resets etRecommenderPhone's text and
     * recomputes mboundView5's visibility.
     */
    private boolean onChangeViewModelMRecommendPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelMRecommendPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 6 (0x40), which re-reads mHeadImg and refreshes ivHead.
     */
    private boolean onChangeViewModelMHeadImg(androidx.databinding.ObservableField<java.lang.String> ViewModelMHeadImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 7 (0x80), which re-reads mWxNo and resets etWxNo's text.
     */
    private boolean onChangeViewModelMWxNo(androidx.databinding.ObservableField<java.lang.String> ViewModelMWxNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the same lock the setters use, so a change arriving
        // during this pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMShopnameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMHeadImg = null;
        boolean textUtilsIsEmptyViewModelMRecommendPhoneGet = false;
        int textUtilsIsEmptyViewModelMRecommendPhoneGetViewGONEViewVISIBLE = 0;
        java.lang.String viewModelMWxNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMContact = null;
        java.lang.String viewModelMRecommendPhoneGet = null;
        java.lang.String viewModelMWxCodeImgGet = null;
        java.lang.String viewModelMHeadImgGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMRecommendPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPhone = null;
        // Read once into a local so every branch of this pass sees the same view model.
        com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMWxCodeImg = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMShopname = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMWxNo = null;
        java.lang.String viewModelMPhoneGet = null;
        java.lang.String viewModelMContactGet = null;

        // 0x3fd covers flags 0 and 2 to 9, every bit that needs a model read; flag 1 alone skips
        // this block.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Each mask joins a field's own bit with 0x100 and 0x200; here 0x301 is mShopname's
            // 0x1 plus both.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mShopname
                        viewModelMShopname = viewModel.getMShopname();
                    }
                    // Runs even when the field is null, so a null removes the listener from the
                    // previous field in slot 0 and its later changes stop reaching this binding.
                    updateRegistration(0, viewModelMShopname);


                    // With no view model or no field the value stays null, and setText then
                    // receives null.
                    if (viewModelMShopname != null) {
                        // read viewModel.mShopname.get()
                        viewModelMShopnameGet = viewModelMShopname.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPhone
                        viewModelMPhone = viewModel.getMPhone();
                    }
                    updateRegistration(2, viewModelMPhone);


                    if (viewModelMPhone != null) {
                        // read viewModel.mPhone.get()
                        viewModelMPhoneGet = viewModelMPhone.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mContact
                        viewModelMContact = viewModel.getMContact();
                    }
                    updateRegistration(3, viewModelMContact);


                    if (viewModelMContact != null) {
                        // read viewModel.mContact.get()
                        viewModelMContactGet = viewModelMContact.get();
                    }
            }
            // mWxCodeImg feeds only ivQrCode; it has no text field and no write-back listener.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mWxCodeImg
                        viewModelMWxCodeImg = viewModel.getMWxCodeImg();
                    }
                    updateRegistration(4, viewModelMWxCodeImg);


                    if (viewModelMWxCodeImg != null) {
                        // read viewModel.mWxCodeImg.get()
                        viewModelMWxCodeImgGet = viewModelMWxCodeImg.get();
                    }
            }
            // Example: with mRecommendPhone holding "" or null, TextUtils.isEmpty is true, the
            // value becomes View.GONE and mboundView5 is hidden; with "abc" it becomes
            // View.VISIBLE.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mRecommendPhone
                        viewModelMRecommendPhone = viewModel.getMRecommendPhone();
                    }
                    updateRegistration(5, viewModelMRecommendPhone);


                    if (viewModelMRecommendPhone != null) {
                        // read viewModel.mRecommendPhone.get()
                        viewModelMRecommendPhoneGet = viewModelMRecommendPhone.get();
                    }


                    // read TextUtils.isEmpty(viewModel.mRecommendPhone.get())
                    textUtilsIsEmptyViewModelMRecommendPhoneGet = TextUtils.isEmpty(viewModelMRecommendPhoneGet);
                // These extra bits go only into the local copy, not into mDirtyFlags.
                if((dirtyFlags & 0x320L) != 0) {
                    if(textUtilsIsEmptyViewModelMRecommendPhoneGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.mRecommendPhone.get()) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyViewModelMRecommendPhoneGetViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelMRecommendPhoneGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // mHeadImg likewise feeds only ivHead and is never written back from the view.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mHeadImg
                        viewModelMHeadImg = viewModel.getMHeadImg();
                    }
                    updateRegistration(6, viewModelMHeadImg);


                    if (viewModelMHeadImg != null) {
                        // read viewModel.mHeadImg.get()
                        viewModelMHeadImgGet = viewModelMHeadImg.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mWxNo
                        viewModelMWxNo = viewModel.getMWxNo();
                    }
                    updateRegistration(7, viewModelMWxNo);


                    if (viewModelMWxNo != null) {
                        // read viewModel.mWxNo.get()
                        viewModelMWxNoGet = viewModelMWxNo.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContact, viewModelMContactGet);
        }
        // Watchers are attached only on a pass that includes 0x200, which comes from
        // invalidateAll, so a later setViewModel alone does not add them again. The listeners read
        // mViewModel when text changes, so they still follow the new model.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRecommenderPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRecommenderPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWxNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWxNoandroidTextAttrChanged);
        }
        // On a full pass etName's watcher is already attached when this setText runs, whereas
        // etContact's text was set before its watcher.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelMShopnameGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelMPhoneGet);
        }
        // Text and container visibility share the 0x320 mask, so they always change in the same
        // pass.
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRecommenderPhone, viewModelMRecommendPhoneGet);
            this.mboundView5.setVisibility(textUtilsIsEmptyViewModelMRecommendPhoneGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWxNo, viewModelMWxNoGet);
        }
        // The image helper receives the mHeadImg string (null when there is no model or field) and
        // the user_icon_logo drawable read through ivHead.
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 1

            com.example.kang_base.mvvm.databinding.BindingAdapters.displayCircleImage(this.ivHead, viewModelMHeadImgGet, getDrawableFromResource(ivHead, com.calvovan.shop.user.R.drawable.user_icon_logo));
        }
        // Same pattern for ivQrCode, using the mWxCodeImg string and the user_icon_add drawable.
        if ((dirtyFlags & 0x310L) != 0) {
            // api target 1

            com.example.kang_base.mvvm.databinding.BindingAdapters.displayImageUrl(this.ivQrCode, viewModelMWxCodeImgGet, getDrawableFromResource(ivQrCode, com.calvovan.shop.user.R.drawable.user_icon_add));
        }
        // Runs the included title bar's pending bindings at the end of every pass, whatever bits
        // were set here.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.mShopname
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.mPhone
        flag 3 (0x8L): viewModel.mContact
        flag 4 (0x10L): viewModel.mWxCodeImg
        flag 5 (0x20L): viewModel.mRecommendPhone
        flag 6 (0x40L): viewModel.mHeadImg
        flag 7 (0x80L): viewModel.mWxNo
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.mRecommendPhone.get()) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): TextUtils.isEmpty(viewModel.mRecommendPhone.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
