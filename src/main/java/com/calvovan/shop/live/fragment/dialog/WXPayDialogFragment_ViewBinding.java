/*
 * Assigns the close icon and the WeChat row from the inflated view to the fragment's fields. Each
 * lookup throws if its id is missing or belongs to a view of another type. unbind clears both
 * fields once, and a second call throws IllegalStateException.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class WXPayDialogFragment_ViewBinding implements Unbinder {
  private WXPayDialogFragment target;

  public WXPayDialogFragment_ViewBinding(WXPayDialogFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.lyWechat = Utils.findRequiredViewAsType(source, R.id.ly_wechat, "field 'lyWechat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WXPayDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.ivClose = null;
    target.lyWechat = null;
  }
}
