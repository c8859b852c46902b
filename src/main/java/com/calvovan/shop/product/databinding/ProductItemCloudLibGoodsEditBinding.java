/*
 * Declares the goods edit row's four views and its one bindable variable, data, a GoodsBean.
 * Applying that variable is left to the generated subclass through setData. All the static inflate
 * and bind overloads resolve to this row layout's resource id. They use DataBindingUtil's default
 * component unless one is passed, and they return the subclass the library builds for that layout.
 */
package com.calvovan.shop.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.product.R;
import com.calvovan.shop.product.entity.GoodsBean;

/**
 * Base binding for product_item_cloud_lib_goods_edit: one goods row with its select box.
 */
public abstract class ProductItemCloudLibGoodsEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  /**
   * A CheckBox despite its iv prefix; the subclass keeps its checked state and data.select in step
   * in both directions.
   */
  @NonNull
  public final CheckBox ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Set only through setData. getData returns whatever was last set, which may be null.
   */
  @Bindable
  protected GoodsBean mData;

  protected ProductItemCloudLibGoodsEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPic, CheckBox ivSelect, TextView tvName,
      TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  /**
   * Implementations store the bean, mark it dirty and schedule a rebind. Null is accepted, and the
   * row then shows the defaults used for a missing bean.
   */
  public abstract void setData(@Nullable GoodsBean data);

  @Nullable
  public GoodsBean getData() {
    return mData;
  }

  /**
   * Passing the parent with attachToRoot false gives the row layout params from that parent
   * without adding it to the parent.
   */
  @NonNull
  public static ProductItemCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductItemCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductItemCloudLibGoodsEditBinding>inflateInternal(inflater, R.layout.product_item_cloud_lib_goods_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ProductItemCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductItemCloudLibGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row gets no parent layout params.
    return ViewDataBinding.<ProductItemCloudLibGoodsEditBinding>inflateInternal(inflater, R.layout.product_item_cloud_lib_goods_edit, null, false, component);
  }

  public static ProductItemCloudLibGoodsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductItemCloudLibGoodsEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this row layout.
    return (ProductItemCloudLibGoodsEditBinding)bind(component, view, R.layout.product_item_cloud_lib_goods_edit);
  }
}
