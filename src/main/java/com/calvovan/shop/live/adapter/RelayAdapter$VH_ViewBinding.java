/*
 * Fills each view field of a RelayAdapter.VH with the child view that has the matching id in the
 * item layout, and later clears those fields again. The constructor does all the lookups in one
 * pass. Utils.findRequiredViewAsType throws when the id is absent from the layout, so the layout
 * and this field list must change together. unbind must follow construction exactly once. The
 * target reference doubles as the bound flag, so a second unbind throws instead of silently doing
 * nothing.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RelayAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled; it is set to null by unbind, and that null is what the
   * guard in unbind tests for.
   */
  private RelayAdapter.VH target;

  @UiThread
  public RelayAdapter$VH_ViewBinding(RelayAdapter.VH target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the lookup fails. It is not
    // used for the lookup itself, which goes only by the id and the class.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", CircleImageView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.ly_liveStatus1 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus1, "field 'ly_liveStatus1'", LinearLayout.class);
    target.ly_liveStatus2 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus2, "field 'ly_liveStatus2'", LinearLayout.class);
    target.tv_peoplenum = Utils.findRequiredViewAsType(source, R.id.tv_peoplenum, "field 'tv_peoplenum'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_relay = Utils.findRequiredViewAsType(source, R.id.tv_relay, "field 'tv_relay'", TextView.class);
    target.tv_alreadyrelay = Utils.findRequiredViewAsType(source, R.id.tv_alreadyrelay, "field 'tv_alreadyrelay'", TextView.class);
    // Here the field name and the id spelling differ (tvRedirectCount vs tv_redirectCount).
    // Binding goes by the id alone, so renaming either one means updating this line.
    target.tvRedirectCount = Utils.findRequiredViewAsType(source, R.id.tv_redirectCount, "field 'tvRedirectCount'", TextView.class);
    target.rlGood1 = Utils.findRequiredViewAsType(source, R.id.rl_good1, "field 'rlGood1'", RelativeLayout.class);
    target.rlGood2 = Utils.findRequiredViewAsType(source, R.id.rl_good2, "field 'rlGood2'", RelativeLayout.class);
    target.ivGood1 = Utils.findRequiredViewAsType(source, R.id.iv_good1, "field 'ivGood1'", ImageView.class);
    target.tvGood1 = Utils.findRequiredViewAsType(source, R.id.tv_good1, "field 'tvGood1'", TextView.class);
    target.ivGood2 = Utils.findRequiredViewAsType(source, R.id.iv_good2, "field 'ivGood2'", ImageView.class);
    target.tvGood2 = Utils.findRequiredViewAsType(source, R.id.tv_good2, "field 'tvGood2'", TextView.class);
    target.tvLiveStatus0 = Utils.findRequiredViewAsType(source, R.id.tv_liveStatus0, "field 'tvLiveStatus0'", TextView.class);
    target.iv_living = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'iv_living'", ImageView.class);
    target.iv_yugao = Utils.findRequiredViewAsType(source, R.id.iv_yugao, "field 'iv_yugao'", ImageView.class);
    target.ly_liveStatus3 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus3, "field 'ly_liveStatus3'", LinearLayout.class);
  }

  /**
   * Drops the holder's references to its views so they are not kept through it. It must run only
   * after the constructor and only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    RelayAdapter.VH target = this.target;
    // A second call arrives with target already null and fails here instead of nulling fields on
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard trips for any later call.
    this.target = null;

    target.iv_photo = null;
    target.iv_circle = null;
    target.rl_item = null;
    target.ly_liveStatus1 = null;
    target.ly_liveStatus2 = null;
    target.tv_peoplenum = null;
    target.tv_name = null;
    target.tv_relay = null;
    target.tv_alreadyrelay = null;
    target.tvRedirectCount = null;
    target.rlGood1 = null;
    target.rlGood2 = null;
    target.ivGood1 = null;
    target.tvGood1 = null;
    target.ivGood2 = null;
    target.tvGood2 = null;
    target.tvLiveStatus0 = null;
    target.iv_living = null;
    target.iv_yugao = null;
    target.ly_liveStatus3 = null;
  }
}
