/*
 * Fills the eleven view fields of ShareStoreDialogFragment by looking up each id in the source
 * view. findRequiredViewAsType fails with the quoted field name when an id is absent or has
 * another type. unbind nulls target first and then every view field, so a second call throws
 * IllegalStateException. The fragment's non-view fields such as mGood and api are not touched.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareStoreDialogFragment_ViewBinding implements Unbinder {
  private ShareStoreDialogFragment target;

  public ShareStoreDialogFragment_ViewBinding(ShareStoreDialogFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The view with id iv_head must be a CircleImageView, the declared type of ivHead, or the
    // lookup fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // lyRoot is the view that getViewBitmap captures for both sharing and saving.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'lyRoot'", RelativeLayout.class);
    target.lyWx = Utils.findRequiredViewAsType(source, R.id.ly_wx, "field 'lyWx'", LinearLayout.class);
    target.lyFriend = Utils.findRequiredViewAsType(source, R.id.ly_friend, "field 'lyFriend'", LinearLayout.class);
    target.lySave = Utils.findRequiredViewAsType(source, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    target.ivMainurl = Utils.findRequiredViewAsType(source, R.id.iv_mainurl, "field 'ivMainurl'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareStoreDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so its click handlers and capture code
    // rely on the view still being bound.
    target.ivClose = null;
    target.ivHead = null;
    target.ivQrcode = null;
    target.lyRoot = null;
    target.lyWx = null;
    target.lyFriend = null;
    target.lySave = null;
    target.ivMainurl = null;
    target.tvItemTitle = null;
    target.tvPrice = null;
    target.tv_des = null;
  }
}
