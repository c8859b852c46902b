/*
 * Looks up each row view that the VH holder declares and stores it into the holder's fields, then
 * releases all of them on unbind. The constructor does the whole lookup against one row view.
 * unbind() nulls every field it filled and must be called at most once, because a second call
 * throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unbinder for MySmallShopAdapter.VH; it fills the holder's package-private fields directly, so
 * every field name here must match a field declared on VH.
 */
public class MySmallShopAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MySmallShopAdapter.VH target;

  public MySmallShopAdapter$VH_ViewBinding(MySmallShopAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name only appears in that error message.
    target.ivMainurl = Utils.findRequiredViewAsType(source, R.id.iv_mainurl, "field 'ivMainurl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tvOldprice'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.rlTop1 = Utils.findRequiredViewAsType(source, R.id.rl_top1, "field 'rlTop1'", RelativeLayout.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.rlTop2 = Utils.findRequiredViewAsType(source, R.id.rl_top2, "field 'rlTop2'", RelativeLayout.class);
    target.lyXiajia = Utils.findRequiredViewAsType(source, R.id.ly_xiajia, "field 'lyXiajia'", LinearLayout.class);
    target.lyEdit = Utils.findRequiredViewAsType(source, R.id.ly_edit, "field 'lyEdit'", LinearLayout.class);
    target.tv_memberNum = Utils.findRequiredViewAsType(source, R.id.tv_memberNum, "field 'tv_memberNum'", TextView.class);
    // Fetched without a type cast because the holder declares ly_empty as a plain View.
    target.ly_empty = Utils.findRequiredView(source, R.id.ly_empty, "field 'ly_empty'");
  }

  @Override
  public void unbind() {
    MySmallShopAdapter.VH target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    // Drops the holder's references to every row view bound in the constructor.
    target.ivMainurl = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.ivShare = null;
    target.lyItem = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvShare = null;
    target.tvSort = null;
    target.rlTop1 = null;
    target.rlStart = null;
    target.rlTop2 = null;
    target.lyXiajia = null;
    target.lyEdit = null;
    target.tv_memberNum = null;
    target.ly_empty = null;
  }
}
