/*
 * Binds the eight views of one goods-list row into a row holder and clears them again. The
 * constructor looks up each view by id in the inflated row and assigns it to the holder's matching
 * field. unbind nulls the same fields and may be called only once per binding.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveGoodListDialogFragment$LiveGoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveGoodListDialogFragment.LiveGoodListAdapter.ViewHolder target;

  public LiveGoodListDialogFragment$LiveGoodListAdapter$ViewHolder_ViewBinding(LiveGoodListDialogFragment.LiveGoodListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or holds a
    // view of another type, so the layout and the holder must change together.
    target.ivMainImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_mainImgUrl, "field 'ivMainImgUrl'", ImageView.class);
    target.tvMinTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_minTradePrice, "field 'tvMinTradePrice'", TextView.class);
    target.tvMinScribingPrice = Utils.findRequiredViewAsType(source, R.id.tv_minScribingPrice, "field 'tvMinScribingPrice'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemTitle, "field 'tvItemTitle'", TextView.class);
    target.lyRecomending = Utils.findRequiredViewAsType(source, R.id.ly_recomending, "field 'lyRecomending'", LinearLayout.class);
    target.tv_order_by = Utils.findRequiredViewAsType(source, R.id.tv_order_by, "field 'tv_order_by'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveGoodListDialogFragment.LiveGoodListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainImgUrl = null;
    target.tvMinTradePrice = null;
    target.tvMinScribingPrice = null;
    target.tvRemove = null;
    target.tvRight1 = null;
    target.tvItemTitle = null;
    target.lyRecomending = null;
    target.tv_order_by = null;
  }
}
