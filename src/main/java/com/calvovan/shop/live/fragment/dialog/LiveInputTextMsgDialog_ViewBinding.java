/*
 * Binds the message input, send button, input container and outside area of the text-input dialog
 * into its fields, and nulls them again on unbind. The outside area is the view whose layouts and
 * clicks the dialog watches to close itself, so dropping its id from the layout makes binding fail
 * at once.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveInputTextMsgDialog_ViewBinding implements Unbinder {
  private LiveInputTextMsgDialog target;

  public LiveInputTextMsgDialog_ViewBinding(LiveInputTextMsgDialog target, View source) {
    this.target = target;

    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.rlInputView = Utils.findRequiredViewAsType(source, R.id.rl_input_view, "field 'rlInputView'", RelativeLayout.class);
    target.rlOutsideView = Utils.findRequiredViewAsType(source, R.id.rl_outside_view, "field 'rlOutsideView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveInputTextMsgDialog target = this.target;
    // Unbind works once per binding; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.tvSend = null;
    target.rlInputView = null;
    target.rlOutsideView = null;
  }
}
