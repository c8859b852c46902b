/*
 * Finds twelve views by id under the given root and stores them in KongPriceModeFragment's fields:
 * two switches, four label and input pairs for the two percent and add-price groups, a question
 * text and a confirm text. unbind clears the same twelve fields and drops the reference to the
 * fragment, and the fields must be bound again before further use.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class KongPriceModeFragment_ViewBinding implements Unbinder {
  private KongPriceModeFragment target;

  public KongPriceModeFragment_ViewBinding(KongPriceModeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view is not of the
    // stated class, so a layout change that drops or retypes one of these views fails at bind
    // time.
    target.toolSwitch1 = Utils.findRequiredViewAsType(source, R.id.tool_switch1, "field 'toolSwitch1'", Switch.class);
    target.toolSwitch2 = Utils.findRequiredViewAsType(source, R.id.tool_switch2, "field 'toolSwitch2'", Switch.class);
    target.tvZhuPercent = Utils.findRequiredViewAsType(source, R.id.tv_zhu_percent, "field 'tvZhuPercent'", TextView.class);
    target.etZhuPercent = Utils.findRequiredViewAsType(source, R.id.et_zhu_percent, "field 'etZhuPercent'", EditText.class);
    target.tvZhuAddPrice = Utils.findRequiredViewAsType(source, R.id.tv_zhu_add_price, "field 'tvZhuAddPrice'", TextView.class);
    target.etZhuAddPrice = Utils.findRequiredViewAsType(source, R.id.et_zhu_add_price, "field 'etZhuAddPrice'", EditText.class);
    target.tvStorePercent = Utils.findRequiredViewAsType(source, R.id.tv_store_percent, "field 'tvStorePercent'", TextView.class);
    target.etStorePercent = Utils.findRequiredViewAsType(source, R.id.et_store_percent, "field 'etStorePercent'", EditText.class);
    target.tvStoreAddPrice = Utils.findRequiredViewAsType(source, R.id.tv_store_add_price, "field 'tvStoreAddPrice'", TextView.class);
    target.etStoreAddPrice = Utils.findRequiredViewAsType(source, R.id.et_store_add_price, "field 'etStoreAddPrice'", EditText.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    KongPriceModeFragment target = this.target;
    // target is nulled right after this check, so any second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are reset, so the fragment holds no view after unbind.
    target.toolSwitch1 = null;
    target.toolSwitch2 = null;
    target.tvZhuPercent = null;
    target.etZhuPercent = null;
    target.tvZhuAddPrice = null;
    target.etZhuAddPrice = null;
    target.tvStorePercent = null;
    target.etStorePercent = null;
    target.tvStoreAddPrice = null;
    target.etStoreAddPrice = null;
    target.tv_question = null;
    target.tv_confirm = null;
  }
}
