/*
 * ButterKnife binding for SettingAct: it fills the screen's seven view fields and clears them
 * again. The one-argument constructor looks the views up in the activity's decor view. Each lookup
 * requires a view with that id and of the given type, and unbind sets every field back to null.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  public SettingAct_ViewBinding(SettingAct target) {
    // Binding against the decor view means it must run after setContentView, or the ids will not
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(SettingAct target, View source) {
    this.target = target;

    target.rlYinsi = Utils.findRequiredViewAsType(source, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.rlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // The target reference is dropped on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlYinsi = null;
    target.rlPhone = null;
    target.tvCache = null;
    target.rlCache = null;
    target.rlAbout = null;
    target.tvExit = null;
    target.tvVersion = null;
  }
}
