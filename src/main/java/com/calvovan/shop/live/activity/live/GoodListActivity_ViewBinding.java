/*
 * Looks up the five views of a GoodListActivity by resource id under a root view and assigns them
 * to its fields. The one-argument form uses the window's decor view, so the content view must
 * already be set. unbind nulls the same fields and throws if it is called twice.
 */
package com.calvovan.shop.live.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodListActivity_ViewBinding implements Unbinder {
  private GoodListActivity target;

  public GoodListActivity_ViewBinding(GoodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodListActivity_ViewBinding(GoodListActivity target, View source) {
    this.target = target;

    // Fails immediately with the quoted field name if the id is missing or is not a RecyclerView.
    // The following lookups work the same way.
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.lyAll = Utils.findRequiredViewAsType(source, R.id.ly_all, "field 'lyAll'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodListActivity target = this.target;
    // The target being null means unbind already ran, and a repeat call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipRecyclerView = null;
    target.swipe = null;
    target.ivAll = null;
    target.lyAll = null;
    target.tvComplete = null;
  }
}
