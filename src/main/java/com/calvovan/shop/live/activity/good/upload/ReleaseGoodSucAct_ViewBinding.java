/*
 * Binds the two action buttons of the release success screen to the activity's fields. The lookup
 * root defaults to the window's decor view. unbind sets both fields and the stored target to null,
 * so a second unbind throws IllegalStateException.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class ReleaseGoodSucAct_ViewBinding implements Unbinder {
  private ReleaseGoodSucAct target;

  @UiThread
  public ReleaseGoodSucAct_ViewBinding(ReleaseGoodSucAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodSucAct_ViewBinding(ReleaseGoodSucAct target, View source) {
    this.target = target;

    target.tvSeeGood = Utils.findRequiredViewAsType(source, R.id.tv_see_good, "field 'tvSeeGood'", TextView.class);
    target.tvReleaseGood = Utils.findRequiredViewAsType(source, R.id.tv_release_good, "field 'tvReleaseGood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodSucAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail the check above.
    this.target = null;

    target.tvSeeGood = null;
    target.tvReleaseGood = null;
  }
}
