/*
 * Binds the ten views of a Search2Adapter.VH item and later releases them. The constructor finds
 * each view by id in the inflated item, checking its type, and stores it in the holder field of
 * the same name. unbind nulls the same ten fields and clears its target first. A later unbind then
 * finds no target and throws, so each binding is released exactly once.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class Search2Adapter$VH_ViewBinding implements Unbinder {
  private Search2Adapter.VH target;

  public Search2Adapter$VH_ViewBinding(Search2Adapter.VH target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or is another view type, so a changed item
    // layout shows up at bind time and not later as a null field.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPingpai = Utils.findRequiredViewAsType(source, R.id.tv_pingpai, "field 'tvPingpai'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tvOldprice'", TextView.class);
    target.tvMinTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_minTradePrice, "field 'tvMinTradePrice'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", LinearLayout.class);
    target.rl_yishouqin = Utils.findRequiredViewAsType(source, R.id.rl_yishouqin, "field 'rl_yishouqin'", RelativeLayout.class);
    target.tv_alreadupload = Utils.findRequiredViewAsType(source, R.id.tv_alreadupload, "field 'tv_alreadupload'", TextView.class);
  }

  @Override
  public void unbind() {
    Search2Adapter.VH target = this.target;
    // Reading and clearing this.target before nulling the fields is what makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.tvName = null;
    target.tvPingpai = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.tvMinTradePrice = null;
    target.tvUpload = null;
    target.lyItem = null;
    target.rl_yishouqin = null;
    target.tv_alreadupload = null;
  }
}
