/*
 * Binds the about screen's version text view into the activity and clears it again on unbind.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class AboutAct_ViewBinding implements Unbinder {
  private AboutAct target;

  public AboutAct_ViewBinding(AboutAct target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAct_ViewBinding(AboutAct target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAct target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
  }
}
