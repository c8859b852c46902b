/*
 * Binds YunCangGoodLibraryFragment's RecyclerView and SwipeRefreshLayout fields to views under the
 * given root. unbind nulls both and throws if it is called a second time.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class YunCangGoodLibraryFragment_ViewBinding implements Unbinder {
  private YunCangGoodLibraryFragment target;

  public YunCangGoodLibraryFragment_ViewBinding(YunCangGoodLibraryFragment target, View source) {
    this.target = target;

    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YunCangGoodLibraryFragment target = this.target;
    // A null target means unbind already ran; failing here keeps a double release from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipRecyclerView = null;
    target.swipe = null;
  }
}
