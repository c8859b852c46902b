/*
 * Looks up the four views of ShareLiveDialogFragment by id in the source view and stores them in
 * its fields, then clears them on unbind. findRequiredViewAsType fails with the quoted field name
 * when an id is missing or has another type. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class ShareLiveDialogFragment_ViewBinding implements Unbinder {
  private ShareLiveDialogFragment target;

  public ShareLiveDialogFragment_ViewBinding(ShareLiveDialogFragment target, View source) {
    this.target = target;

    target.lyWechat = Utils.findRequiredViewAsType(source, R.id.ly_wechat, "field 'lyWechat'", LinearLayout.class);
    target.lyBuildPic = Utils.findRequiredViewAsType(source, R.id.ly_buildpic, "field 'lyBuildPic'", LinearLayout.class);
    target.lyCopy = Utils.findRequiredViewAsType(source, R.id.ly_copy, "field 'lyCopy'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareLiveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyWechat = null;
    target.lyBuildPic = null;
    target.lyCopy = null;
    target.mIvClose = null;
  }
}
