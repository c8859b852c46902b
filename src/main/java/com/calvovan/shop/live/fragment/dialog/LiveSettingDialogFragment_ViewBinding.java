package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

/**
 * Binds the close icon and the mute toggle; a missing view or one of the wrong type makes
 * findRequiredViewAsType throw.
 */
public class LiveSettingDialogFragment_ViewBinding implements Unbinder {
  private LiveSettingDialogFragment target;

  public LiveSettingDialogFragment_ViewBinding(LiveSettingDialogFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveSettingDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivMute = null;
  }
}
