/*
 * Binds OpenStoreFragment's lyPengyouquan field to the ly_pengyouquan view and clears it again on
 * unbind.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class OpenStoreFragment_ViewBinding implements Unbinder {
  private OpenStoreFragment target;

  public OpenStoreFragment_ViewBinding(OpenStoreFragment target, View source) {
    this.target = target;

    target.lyPengyouquan = Utils.findRequiredViewAsType(source, R.id.ly_pengyouquan, "field 'lyPengyouquan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenStoreFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyPengyouquan = null;
  }
}
