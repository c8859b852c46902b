/*
 * Connects GoodSortAct's recyclerview and swipe fields to views found by id, using the activity's
 * decor view when no source view is given. If a required view is missing or has the wrong type,
 * the lookup throws. unbind sets both fields back to null.
 */
package com.calvovan.shop.live.activity.mysmallshop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodSortAct_ViewBinding implements Unbinder {
  private GoodSortAct target;

  public GoodSortAct_ViewBinding(GoodSortAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodSortAct_ViewBinding(GoodSortAct target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodSortAct target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipe = null;
  }
}
