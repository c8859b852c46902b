/*
 * Holds a list's empty or failed state views, found by id inside an inflated or included layout.
 * inflate inflates without attaching, adds the root to the parent only when asked, and ends in
 * bind. bind checks that both required children exist before building the object.
 */
package com.calvovan.shop.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovan.shop.product.R;

/**
 * View binding of product_layout_page_state, the empty/failed state shown over a list. The layout
 * has no expressions, so the views are only looked up.
 */
public final class ProductLayoutPageStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  /**
   * The same object as rootView: bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout layoutPageState;

  @NonNull
  public final TextView tvState;

  private ProductLayoutPageStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull LinearLayout layoutPageState, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.layoutPageState = layoutPageState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLayoutPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLayoutPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root. With true it would return the
    // parent, which bind could not use as the state layout.
    View root = inflater.inflate(R.layout.product_layout_page_state, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument inflate passes null with false, so it never
      // reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLayoutPageStateBinding bind(@NonNull View rootView) {
    // The root is the state layout itself; an <include> may give it another id.
    LinearLayout layoutPageState = (LinearLayout) rootView;
    ImageView ivState = rootView.findViewById(R.id.iv_state);
    TextView tvState = rootView.findViewById(R.id.tv_state);
    // bind fails with NullPointerException when either child id is missing, and with
    // ClassCastException earlier when the root is not a LinearLayout.
    if (ivState == null || tvState == null) {
      throw new NullPointerException("Missing required view in product_layout_page_state");
    }
    return new ProductLayoutPageStateBinding((LinearLayout) rootView, ivState, layoutPageState, tvState);
  }
}
