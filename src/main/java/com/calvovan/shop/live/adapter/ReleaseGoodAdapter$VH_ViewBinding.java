/*
 * Binds the five views of a ReleaseGoodAdapter.VH item and later releases them. The constructor
 * looks up each view by id in the inflated item and stores it in the holder's matching field.
 * unbind nulls those same fields and clears the target, so it can run only once per binding.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class ReleaseGoodAdapter$VH_ViewBinding implements Unbinder {
  private ReleaseGoodAdapter.VH target;

  public ReleaseGoodAdapter$VH_ViewBinding(ReleaseGoodAdapter.VH target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or is the wrong view type, rather
    // than leaving a null field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.rlAddContent = Utils.findRequiredViewAsType(source, R.id.rl_add_content, "field 'rlAddContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseGoodAdapter.VH target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivClose = null;
    target.rlPic = null;
    target.rlAdd = null;
    target.rlAddContent = null;
  }
}
