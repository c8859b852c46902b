/*
 * Abstract binding for the product_activity_cloud_lib_goods_edit layout. It holds final references
 * to the layout's views, to the included title-bar binding and to a CloudLibGoodsEditViewModel
 * variable. The static inflate overloads all reach ViewDataBinding.inflateInternal with this
 * layout id. The bind overloads cast whatever ViewDataBinding.bind resolves for that id. Overloads
 * without a component forward to the deprecated component-taking ones, using
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setViewModel and the
 * rebinding logic.
 */
package com.calvovan.shop.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.kang_base.databinding.BaseTitleBarBinding;
import com.calvovan.shop.product.R;
import com.calvovan.shop.product.mvvm.viewmodel.CloudLibGoodsEditViewModel;

public abstract class ProductActivityCloudLibGoodsEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ConstraintLayout layoutFunction;

  @NonNull
  public final RadioButton rbDispatchable;

  @NonNull
  public final RadioButton rbRemoved;

  @NonNull
  public final RadioGroup rgType;

  /**
   * The binding of the included title-bar layout, not a plain view. Its own bindings run as part
   * of this binding's passes.
   */
  @NonNull
  public final BaseTitleBarBinding titleBar;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected CloudLibGoodsEditViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * arrive already cast from the subclass's bindings array.
   */
  protected ProductActivityCloudLibGoodsEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, EditText etSearch, ImageView ivClear,
      ConstraintLayout layoutFunction, RadioButton rbDispatchable, RadioButton rbRemoved,
      RadioGroup rgType, BaseTitleBarBinding titleBar, TextView tvFilter, TextView tvRemove,
      TextView tvSearch, TextView tvSelectAll, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.layoutFunction = layoutFunction;
    this.rbDispatchable = rbDispatchable;
    this.rbRemoved = rbRemoved;
    this.rgType = rgType;
    this.titleBar = titleBar;
    // Links the included title-bar binding to this one as its container, so the child is handled
    // as part of this binding rather than on its own.
    setContainedBinding(this.titleBar);
    this.tvFilter = tvFilter;
    this.tvRemove = tvRemove;
    this.tvSearch = tvSearch;
    this.tvSelectAll = tvSelectAll;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable CloudLibGoodsEditViewModel viewModel);

  @Nullable
  public CloudLibGoodsEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProductActivityCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActivityCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the inflated tree always matches the fields above. attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ProductActivityCloudLibGoodsEditBinding>inflateInternal(inflater, R.layout.product_activity_cloud_lib_goods_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ProductActivityCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActivityCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the view comes back detached and the layout params
    // that a parent would supply are not applied.
    return ViewDataBinding.<ProductActivityCloudLibGoodsEditBinding>inflateInternal(inflater, R.layout.product_activity_cloud_lib_goods_edit, null, false, component);
  }

  public static ProductActivityCloudLibGoodsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductActivityCloudLibGoodsEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through the data-binding mappers with this layout
    // id. A view whose tag does not match this layout throws IllegalArgumentException in
    // DataBinderMapperImpl.getDataBinder.
    return (ProductActivityCloudLibGoodsEditBinding)bind(component, view, R.layout.product_activity_cloud_lib_goods_edit);
  }
}
