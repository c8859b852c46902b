/*
 * Binds AddPriceSettingAct's eight views by id, either from the activity's decor view or from a
 * given source view, and sets them back to null in unbind.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class AddPriceSettingAct_ViewBinding implements Unbinder {
  private AddPriceSettingAct target;

  public AddPriceSettingAct_ViewBinding(AddPriceSettingAct target) {
    // With no source view given, lookup happens in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddPriceSettingAct_ViewBinding(AddPriceSettingAct target, View source) {
    this.target = target;

    target.ivWenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'ivWenhao'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    // view1 and view2 are plain View fields, so findRequiredView is used with no type check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AddPriceSettingAct target = this.target;
    // Guard against a second unbind; the target reference is dropped first so the fields are only
    // cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWenhao = null;
    target.tvName1 = null;
    target.view1 = null;
    target.rlTab1 = null;
    target.tvName2 = null;
    target.view2 = null;
    target.rlTab2 = null;
    target.viewpager = null;
  }
}
