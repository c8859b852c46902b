/*
 * Binds the tab views and the pager of LiveManageAct by looking each one up by id under a root
 * view and assigning it to the activity's fields. It also releases those fields on unbind. The
 * binder keeps the activity only between construction and the first unbind call.
 */
package com.calvovan.shop.live.activity.live;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveManageAct_ViewBinding implements Unbinder {
  private LiveManageAct target;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set or the required lookups fail.
   */
  public LiveManageAct_ViewBinding(LiveManageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveManageAct_ViewBinding(LiveManageAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // change that drops one of these ids fails at bind time.
    target.mRlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'mRlTab1'", RelativeLayout.class);
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    target.mViewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'mViewTab1'");
    target.mRlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'mRlTab2'", RelativeLayout.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    target.mViewTab2 = Utils.findRequiredView(source, R.id.view_tab2, "field 'mViewTab2'");
    target.mRlTab3 = Utils.findRequiredViewAsType(source, R.id.rl_tab3, "field 'mRlTab3'", RelativeLayout.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    target.mViewTab3 = Utils.findRequiredView(source, R.id.view_tab3, "field 'mViewTab3'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Clears the stored target first, so a second unbind call reaches the null check and throws
    // instead of running twice.
    LiveManageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTab1 = null;
    target.mTvTab1 = null;
    target.mViewTab1 = null;
    target.mRlTab2 = null;
    target.mTvTab2 = null;
    target.mViewTab2 = null;
    target.mRlTab3 = null;
    target.mTvTab3 = null;
    target.mViewTab3 = null;
    target.mViewPager = null;
  }
}
