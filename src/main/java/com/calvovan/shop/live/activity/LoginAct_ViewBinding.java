/*
 * Binds the login screen's two input fields and three text views from a root view into the
 * activity's fields, and nulls them on unbind. Each binding can be unbound only once.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  /**
   * Uses the window's decor view as the root, so this has to run after setContentView.
   */
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(LoginAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdPass = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'mEdPass'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPhone = null;
    target.mEdPass = null;
    target.mTvGetCode = null;
    target.mTvLogin = null;
    target.tvText = null;
  }
}
