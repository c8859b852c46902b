/*
 * Copies the five ButterKnife-bound views of RelayProfitSetting into its fields by id, and clears
 * them again on unbind.
 */
package com.calvovan.shop.live.activity.relay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class RelayProfitSetting_ViewBinding implements Unbinder {
  private RelayProfitSetting target;

  public RelayProfitSetting_ViewBinding(RelayProfitSetting target) {
    // Without an explicit source, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RelayProfitSetting_ViewBinding(RelayProfitSetting target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type; the quoted field name
    // appears in that error.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.etCommissionRate = Utils.findRequiredViewAsType(source, R.id.et_commissionRate, "field 'etCommissionRate'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelayProfitSetting target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.etCommissionRate = null;
    target.tvConfirm = null;
    target.tvComplete = null;
    target.lyRoot = null;
  }
}
