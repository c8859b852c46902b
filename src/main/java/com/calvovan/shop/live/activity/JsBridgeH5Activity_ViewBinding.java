/*
 * Binds the activity's web view, close text and two image views from a root view into its fields,
 * and clears them again on unbind. Each binding can be unbound only once.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;
import com.tencent.smtt.sdk.WebView;

public class JsBridgeH5Activity_ViewBinding implements Unbinder {
  private JsBridgeH5Activity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public JsBridgeH5Activity_ViewBinding(JsBridgeH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JsBridgeH5Activity_ViewBinding(JsBridgeH5Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change fails here and not later.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_wenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
  }

  @Override
  public void unbind() {
    JsBridgeH5Activity target = this.target;
    // The stored target is nulled before the fields, so a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvClose = null;
    target.iv_share = null;
    target.iv_wenhao = null;
  }
}
