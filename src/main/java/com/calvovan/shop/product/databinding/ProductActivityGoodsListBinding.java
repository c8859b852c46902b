/*
 * Abstract binding for the product_activity_goods_list layout. It holds final references to a
 * card, image views, a back button, a RecyclerView, a MySwipeRefreshLayout and two text views,
 * plus a GoodsBrand variable. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads cast what
 * ViewDataBinding.bind resolves for it. Overloads without a component forward to the deprecated
 * component-taking ones, using DataBindingUtil.getDefaultComponent().
 */
package com.calvovan.shop.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrarex.roundimageview.RoundImageView;
import com.example.kang_base.widgets.MySwipeRefreshLayout;
import com.calvovan.shop.product.R;
import com.calvovan.shop.product.entity.GoodsBrand;

public abstract class ProductActivityGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected GoodsBrand mBrand;

  /**
   * _localFieldCount is the number of observable slots a concrete subclass watches. The views
   * arrive already cast.
   */
  protected ProductActivityGoodsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView imageView, RoundImageView imageView4,
      ImageView imageView5, ImageView ivBack, RecyclerView recyclerView,
      MySwipeRefreshLayout refreshLayout, TextView textView2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView2 = textView2;
    this.tvTitle = tvTitle;
  }

  /**
   * The only writer of the brand variable is this abstract setter, so every concrete binding must
   * implement it.
   */
  public abstract void setBrand(@Nullable GoodsBrand brand);

  @Nullable
  public GoodsBrand getBrand() {
    return mBrand;
  }

  @NonNull
  public static ProductActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to product_activity_goods_list. attachToRoot decides whether the
    // inflated view is added to root.
    return ViewDataBinding.<ProductActivityGoodsListBinding>inflateInternal(inflater, R.layout.product_activity_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ProductActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ProductActivityGoodsListBinding>inflateInternal(inflater, R.layout.product_activity_goods_list, null, false, component);
  }

  public static ProductActivityGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductActivityGoodsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves through the data-binding mappers with this layout id. A view tagged for another
    // layout throws IllegalArgumentException in DataBinderMapperImpl.getDataBinder.
    return (ProductActivityGoodsListBinding)bind(component, view, R.layout.product_activity_goods_list);
  }
}
