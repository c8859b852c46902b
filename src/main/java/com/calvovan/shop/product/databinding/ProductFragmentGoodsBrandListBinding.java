/*
 * Gives typed access to the brand list layout's two views, a SwipeRefreshLayout and a
 * RecyclerView, and offers the static entry points that create the binding. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or the inherited bind, with this layout's
 * resource id. When no component is given, they use DataBindingUtil's default component. The data
 * binding library then builds the concrete subclass for that layout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvovan.shop.product.R;

/**
 * Base binding for product_fragment_goods_brand_list: a pull-to-refresh brand list. It has no
 * variables.
 */
public abstract class ProductFragmentGoodsBrandListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final RecyclerView vipRecyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
   * nothing.
   */
  protected ProductFragmentGoodsBrandListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout swipe, RecyclerView vipRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipe = swipe;
    this.vipRecyclerView = vipRecyclerView;
  }

  @NonNull
  public static ProductFragmentGoodsBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductFragmentGoodsBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // stays unattached.
    return ViewDataBinding.<ProductFragmentGoodsBrandListBinding>inflateInternal(inflater, R.layout.product_fragment_goods_brand_list, root, attachToRoot, component);
  }

  @NonNull
  public static ProductFragmentGoodsBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductFragmentGoodsBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent layout params and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ProductFragmentGoodsBrandListBinding>inflateInternal(inflater, R.layout.product_fragment_goods_brand_list, null, false, component);
  }

  public static ProductFragmentGoodsBrandListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductFragmentGoodsBrandListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of product_fragment_goods_brand_list.
    return (ProductFragmentGoodsBrandListBinding)bind(component, view, R.layout.product_fragment_goods_brand_list);
  }
}
