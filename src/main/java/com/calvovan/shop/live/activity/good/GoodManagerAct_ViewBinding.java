/*
 * Connects GoodManagerAct's annotated view fields to the views in its layout, and later clears
 * them. ButterKnife.bind(activity) uses the one-argument constructor, which searches the window's
 * decor view; the two-argument form searches any given root. Each lookup carries a field
 * description that is used in the error when a required view is missing or has the wrong type.
 */
package com.calvovan.shop.live.activity.good;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodManagerAct_ViewBinding implements Unbinder {
  private GoodManagerAct target;

  @UiThread
  public GoodManagerAct_ViewBinding(GoodManagerAct target) {
    // The decor view is the window root, so every view set by setContentView can be found below
    // it; binding must therefore follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodManagerAct_ViewBinding(GoodManagerAct target, View source) {
    this.target = target;

    // Every id here must exist in the layout with a matching type, or binding fails for the whole
    // activity and no field is set after the failing one.
    target.tvTabAll = Utils.findRequiredViewAsType(source, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.rlTabAll = Utils.findRequiredViewAsType(source, R.id.rl_tab_all, "field 'rlTabAll'", RelativeLayout.class);
    target.tvTabPass = Utils.findRequiredViewAsType(source, R.id.tv_tab_pass, "field 'tvTabPass'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.rlTabPass = Utils.findRequiredViewAsType(source, R.id.rl_tab_pass, "field 'rlTabPass'", RelativeLayout.class);
    target.tvTabUnpass = Utils.findRequiredViewAsType(source, R.id.tv_tab_unpass, "field 'tvTabUnpass'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.rlTabUnpass = Utils.findRequiredViewAsType(source, R.id.rl_tab_unpass, "field 'rlTabUnpass'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodManagerAct target = this.target;
    // Clearing the target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be released; using any of them after unbind gives
    // a NullPointerException.
    target.tvTabAll = null;
    target.line1 = null;
    target.rlTabAll = null;
    target.tvTabPass = null;
    target.line2 = null;
    target.rlTabPass = null;
    target.tvTabUnpass = null;
    target.line3 = null;
    target.rlTabUnpass = null;
    target.viewpager = null;
  }
}
