/*
 * Holds typed references to the three named views of product_fragment_cloud_lib_goods_edit and
 * offers static inflate and bind entry points. Each entry point either inflates the layout or
 * starts from an existing root view. Both paths end in the data-binding machinery, which creates
 * the layout's concrete binding subclass and returns it as this abstract type.
 */
package com.calvovan.shop.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kang_base.widgets.MySwipeRefreshLayout;
import com.calvovan.shop.product.R;

/**
 * Base binding for product_fragment_cloud_lib_goods_edit: the refreshable goods list and the
 * included page-state view shown when the list is empty or failed. It has no variables.
 */
public abstract class ProductFragmentCloudLibGoodsEditBinding extends ViewDataBinding {
  @NonNull
  public final ProductLayoutPageStateBinding layoutPageState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the generated
   * subclass passes 0.
   */
  protected ProductFragmentCloudLibGoodsEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProductLayoutPageStateBinding layoutPageState,
      RecyclerView recyclerView, MySwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPageState = layoutPageState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ProductFragmentCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductFragmentCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root is added to root. A parent that is not attached still
    // supplies layout params.
    return ViewDataBinding.<ProductFragmentCloudLibGoodsEditBinding>inflateInternal(inflater, R.layout.product_fragment_cloud_lib_goods_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ProductFragmentCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductFragmentCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductFragmentCloudLibGoodsEditBinding>inflateInternal(inflater, R.layout.product_fragment_cloud_lib_goods_edit, null, false, component);
  }

  public static ProductFragmentCloudLibGoodsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductFragmentCloudLibGoodsEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of this layout. The mapper builds the binding from the view's tag,
    // and the result is cast to this type.
    return (ProductFragmentCloudLibGoodsEditBinding)bind(component, view, R.layout.product_fragment_cloud_lib_goods_edit);
  }
}
