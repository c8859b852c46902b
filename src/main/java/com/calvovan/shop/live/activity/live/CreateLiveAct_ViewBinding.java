/*
 * Looks up fifteen views of a CreateLiveAct by resource id under a root view and stores them in
 * the activity's fields, then sets those same fields back to null on unbind. The one-argument
 * constructor uses the activity window's decor view as the root, so it has to run after the
 * content view is set. The held target is the only state, and clearing it makes a second unbind
 * call throw.
 */
package com.calvovan.shop.live.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class CreateLiveAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private CreateLiveAct target;

  public CreateLiveAct_ViewBinding(CreateLiveAct target) {
    // Searches the whole window, so every id below must exist somewhere in the layout set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public CreateLiveAct_ViewBinding(CreateLiveAct target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type. The quoted
    // field name goes into the error text so the failing field can be found.
    target.tvZhiborule = Utils.findRequiredViewAsType(source, R.id.tv_zhiborule, "field 'tvZhiborule'", TextView.class);
    target.rlRelay = Utils.findRequiredViewAsType(source, R.id.rl_relay, "field 'rlRelay'", RelativeLayout.class);
    target.tvRelaydes = Utils.findRequiredViewAsType(source, R.id.tv_relaydes, "field 'tvRelaydes'", TextView.class);
    target.tvLirun = Utils.findRequiredViewAsType(source, R.id.tv_lirun, "field 'tvLirun'", TextView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.rlChoosegood = Utils.findRequiredViewAsType(source, R.id.rl_choosegood, "field 'rlChoosegood'", RelativeLayout.class);
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'ivXieyi'", ImageView.class);
    target.lyUpload = Utils.findRequiredViewAsType(source, R.id.ly_upload, "field 'lyUpload'", LinearLayout.class);
    target.ivFenmian = Utils.findRequiredViewAsType(source, R.id.iv_fenmian, "field 'ivFenmian'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.rlFenmian = Utils.findRequiredViewAsType(source, R.id.rl_fenmian, "field 'rlFenmian'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSelectgoodtext = Utils.findRequiredViewAsType(source, R.id.tv_selectgoodtext, "field 'tvSelectgoodtext'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rl_yugao = Utils.findRequiredViewAsType(source, R.id.rl_yugao, "field 'rl_yugao'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CreateLiveAct target = this.target;
    // Clearing twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first, so the activity is no longer held even while its fields are being
    // cleared.
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order, so no view outlives the
    // binding.
    target.tvZhiborule = null;
    target.rlRelay = null;
    target.tvRelaydes = null;
    target.tvLirun = null;
    target.tvCreate = null;
    target.rlChoosegood = null;
    target.ivXieyi = null;
    target.lyUpload = null;
    target.ivFenmian = null;
    target.tvDelete = null;
    target.rlFenmian = null;
    target.etName = null;
    target.tvSelectgoodtext = null;
    target.tvTime = null;
    target.rl_yugao = null;
  }
}
