/*
 * Abstract binding for the shop info layout that holds the layout's views as public final fields
 * plus the bound ShopInfoViewModel, with static factories that create or attach instances. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout, and bind goes through
 * ViewDataBinding's bind lookup. Overloads without a component parameter fill in
 * DataBindingUtil.getDefaultComponent(). UserActivityShopInfoBindingImpl supplies setViewModel and
 * the refresh logic.
 */
package com.calvovan.shop.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.kang_base.databinding.BaseTitleBarBinding;
import com.calvovan.shop.user.R;
import com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel;

public abstract class UserActivityShopInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * Declared as a TextView, unlike the neighbouring et fields, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView etRecommenderPhone;

  @NonNull
  public final EditText etWxNo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView labelHead;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Binding of an included layout, registered with setContainedBinding in the constructor so it is
   * attached to this binding.
   */
  @NonNull
  public final BaseTitleBarBinding titleBar;

  @NonNull
  public final TextView tvSave;

  /**
   * Written only through setViewModel in the subclass; read by getViewModel and by the subclass's
   * refresh pass and text-change listeners.
   */
  @Bindable
  protected ShopInfoViewModel mViewModel;

  /**
   * The view arguments arrive already located by the subclass; _localFieldCount is how many
   * observable slots the subclass tracks, 8 in UserActivityShopInfoBindingImpl.
   */
  protected UserActivityShopInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContact, EditText etName, EditText etPhone, TextView etRecommenderPhone,
      EditText etWxNo, ImageView ivHead, ImageView ivQrCode, TextView labelHead,
      TextView textView3, TextView textView4, TextView textView5, TextView textView55,
      TextView textView6, TextView textView7, BaseTitleBarBinding titleBar, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRecommenderPhone = etRecommenderPhone;
    this.etWxNo = etWxNo;
    this.ivHead = ivHead;
    this.ivQrCode = ivQrCode;
    this.labelHead = labelHead;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView55 = textView55;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
    this.tvSave = tvSave;
  }

  public abstract void setViewModel(@Nullable ShopInfoViewModel viewModel);

  @Nullable
  public ShopInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller pass a component; root and attachToRoot go to
   * inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static UserActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserActivityShopInfoBinding>inflateInternal(inflater, R.layout.user_activity_shop_info, root, attachToRoot, component);
  }

  @NonNull
  public static UserActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned binding's root view has no parent yet.
    return ViewDataBinding.<UserActivityShopInfoBinding>inflateInternal(inflater, R.layout.user_activity_shop_info, null, false, component);
  }

  public static UserActivityShopInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActivityShopInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper yields this type for this layout, which DataBinderMapperImpl
    // does after checking the view tag; a wrong or missing tag throws there.
    return (UserActivityShopInfoBinding)bind(component, view, R.layout.user_activity_shop_info);
  }
}
