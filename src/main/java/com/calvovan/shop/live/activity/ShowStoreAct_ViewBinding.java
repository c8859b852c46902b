/*
 * Fills the eight annotated view fields of ShowStoreAct from the layout when ButterKnife.bind
 * runs, and clears them again on unbind.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShowStoreAct_ViewBinding implements Unbinder {
  private ShowStoreAct target;

  public ShowStoreAct_ViewBinding(ShowStoreAct target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShowStoreAct_ViewBinding(ShowStoreAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the field's
    // type, and the message names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.LyDownload = Utils.findRequiredViewAsType(source, R.id.ly_download, "field 'LyDownload'", LinearLayout.class);
    target.lyWechat = Utils.findRequiredViewAsType(source, R.id.ly_wechat, "field 'lyWechat'", LinearLayout.class);
    target.lyPengyouquan = Utils.findRequiredViewAsType(source, R.id.ly_buildpic, "field 'lyPengyouquan'", LinearLayout.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.lyMiniprogram = Utils.findRequiredViewAsType(source, R.id.ly_miniprogram, "field 'lyMiniprogram'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowStoreAct target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivQrcode = null;
    target.LyDownload = null;
    target.lyWechat = null;
    target.lyPengyouquan = null;
    target.rlImg = null;
    target.lyMiniprogram = null;
  }
}
