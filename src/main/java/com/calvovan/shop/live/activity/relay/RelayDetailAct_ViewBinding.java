/*
 * Binds the views of RelayDetailAct to its annotated fields and clears them again. The constructor
 * looks up each required view by ID in the source view and casts it to the field's type. unbind
 * nulls every field and allows only one call.
 */
package com.calvovan.shop.live.activity.relay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RelayDetailAct_ViewBinding implements Unbinder {
  private RelayDetailAct target;

  /**
   * With no source view given, it searches the activity's decor view, so the content view must
   * already be set.
   */
  public RelayDetailAct_ViewBinding(RelayDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelayDetailAct_ViewBinding(RelayDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an ID is missing from the layout or has the
    // wrong type, and the quoted field name appears in that error.
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    target.ivMainimg = Utils.findRequiredViewAsType(source, R.id.iv_mainimg, "field 'ivMainimg'", ImageView.class);
    target.lyLiveStatus1 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus1, "field 'lyLiveStatus1'", LinearLayout.class);
    target.lyLiveStatus2 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus2, "field 'lyLiveStatus2'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRelay = Utils.findRequiredViewAsType(source, R.id.tv_relay, "field 'tvRelay'", TextView.class);
    target.tvCancelrelay = Utils.findRequiredViewAsType(source, R.id.tv_cancelrelay, "field 'tvCancelrelay'", TextView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.ly_liveStatus3 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus3, "field 'ly_liveStatus3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelayDetailAct target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding its views after unbinding; any later use
    // of these fields throws a NullPointerException.
    target.lyContent = null;
    target.ivMainimg = null;
    target.lyLiveStatus1 = null;
    target.lyLiveStatus2 = null;
    target.tvName = null;
    target.ivUserhead = null;
    target.tvShopname = null;
    target.tvTime = null;
    target.tvRelay = null;
    target.tvCancelrelay = null;
    target.lyTop = null;
    target.ly_liveStatus3 = null;
  }
}
