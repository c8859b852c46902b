/*
 * Fills the six view fields of a RelayProfitSettingAdapter.RelayProfitViewHolder from its item
 * layout by id, and clears them in unbind. A missing id makes the constructor throw. The target
 * reference marks the bound state, so unbind works once and throws on any later call.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class RelayProfitSettingAdapter$RelayProfitViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null in unbind and serves as the already-cleared flag.
   */
  private RelayProfitSettingAdapter.RelayProfitViewHolder target;

  @UiThread
  public RelayProfitSettingAdapter$RelayProfitViewHolder_ViewBinding(
      RelayProfitSettingAdapter.RelayProfitViewHolder target, View source) {
    this.target = target;

    // The quoted text only labels the field in the failure message; the lookup uses the id and
    // class.
    target.ivMainImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_mainImgUrl, "field 'ivMainImgUrl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMinSupplierTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_minSupplierTradePrice, "field 'tvMinSupplierTradePrice'", TextView.class);
    target.tvMinTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_minTradePrice, "field 'tvMinTradePrice'", TextView.class);
    target.tvLiveUserAmount = Utils.findRequiredViewAsType(source, R.id.tv_liveUserAmount, "field 'tvLiveUserAmount'", TextView.class);
    target.tvRedirectUserAmount = Utils.findRequiredViewAsType(source, R.id.tv_redirectUserAmount, "field 'tvRedirectUserAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelayProfitSettingAdapter.RelayProfitViewHolder target = this.target;
    // A repeated unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainImgUrl = null;
    target.tvTitle = null;
    target.tvMinSupplierTradePrice = null;
    target.tvMinTradePrice = null;
    target.tvLiveUserAmount = null;
    target.tvRedirectUserAmount = null;
  }
}
