/*
 * Looks up the fragment's five bound views by id in the inflated layout and assigns them to its
 * fields. On unbind, it nulls those fields and releases the fragment.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class MySmallShopFragment_ViewBinding implements Unbinder {
  private MySmallShopFragment target;

  public MySmallShopFragment_ViewBinding(MySmallShopFragment target, View source) {
    this.target = target;

    // Each lookup is required. The quoted field name identifies which binding failed when a view
    // is absent or has the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlFloat = Utils.findRequiredViewAsType(source, R.id.rl_float, "field 'rlFloat'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    MySmallShopFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rlFloat = null;
    target.swipe = null;
    target.tv_name = null;
    target.iv_head = null;
  }
}
