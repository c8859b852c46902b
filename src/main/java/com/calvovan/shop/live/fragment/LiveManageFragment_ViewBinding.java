/*
 * Finds the three annotated views by id in the inflated layout and assigns them to the fragment's
 * fields; unbind sets them back to null.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveManageFragment_ViewBinding implements Unbinder {
  private LiveManageFragment target;

  public LiveManageFragment_ViewBinding(LiveManageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.lyCreateLiveEmpty = Utils.findRequiredViewAsType(source, R.id.ly_create_live_empty, "field 'lyCreateLiveEmpty'", LinearLayout.class);
    target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commissionRate, "field 'tvCommissionRate'", TextView.class);
    target.lyCommissionRate = Utils.findRequiredViewAsType(source, R.id.ly_commissionRate, "field 'lyCommissionRate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveManageFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyCreateLiveEmpty = null;
    target.tvCommissionRate = null;
    target.lyCommissionRate = null;
  }
}
