/*
 * Binds the six view fields of a GoodSortAdapter.VH to children of its row view and clears them
 * again on unbind. All lookups happen in the constructor, so a row layout that lacks one of these
 * ids, or holds the wrong view class under it, fails when the holder is created.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodSortAdapter$VH_ViewBinding implements Unbinder {
  private GoodSortAdapter.VH target;

  public GoodSortAdapter$VH_ViewBinding(GoodSortAdapter.VH target, View source) {
    this.target = target;

    // Throws an exception that names the field when the id is missing or its view is not of the
    // requested class.
    target.ivMainurl = Utils.findRequiredViewAsType(source, R.id.iv_mainurl, "field 'ivMainurl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZhiding = Utils.findRequiredViewAsType(source, R.id.tv_zhiding, "field 'tvZhiding'", TextView.class);
    target.tvDrag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tvDrag'", TextView.class);
    target.lyOption = Utils.findRequiredViewAsType(source, R.id.ly_option, "field 'lyOption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodSortAdapter.VH target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainurl = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvZhiding = null;
    target.tvDrag = null;
    target.lyOption = null;
  }
}
