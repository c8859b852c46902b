/*
 * Looks up the fragment's list, add button and refresh layout by id in the constructor and stores
 * them in its fields. unbind nulls those fields and clears the target, so a second unbind throws.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodManagerTabFragment_ViewBinding implements Unbinder {
  private GoodManagerTabFragment target;

  public GoodManagerTabFragment_ViewBinding(GoodManagerTabFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvAddGood = Utils.findRequiredViewAsType(source, R.id.tv_add_good, "field 'tvAddGood'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodManagerTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvAddGood = null;
    target.swipe = null;
  }
}
