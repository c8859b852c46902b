/*
 * Connects each of RelayFragment's view fields to its layout view by id and clears them all when
 * unbinding. The banner, the ViewPager, the titles and the header layouts are cast to their
 * declared types, while the two underline views stay plain Views.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;
import com.youth.banner.Banner;

public class RelayFragment_ViewBinding implements Unbinder {
  private RelayFragment target;

  public RelayFragment_ViewBinding(RelayFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvRelayrecommend = Utils.findRequiredViewAsType(source, R.id.tv_relayrecommend, "field 'tvRelayrecommend'", TextView.class);
    target.tvAlreadyrelay = Utils.findRequiredViewAsType(source, R.id.tv_alreadyrelay, "field 'tvAlreadyrelay'", TextView.class);
    // line1 and line2 are declared as plain View, so they are looked up without a type cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rlRelayrecommend = Utils.findRequiredViewAsType(source, R.id.rl_relayrecommend, "field 'rlRelayrecommend'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.rlAlreadyrelay = Utils.findRequiredViewAsType(source, R.id.rl_alreadyrelay, "field 'rlAlreadyrelay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RelayFragment target = this.target;
    // Unbinding twice is rejected, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views once
    // unbound.
    target.banner = null;
    target.viewpager = null;
    target.tvRelayrecommend = null;
    target.tvAlreadyrelay = null;
    target.line1 = null;
    target.rlRelayrecommend = null;
    target.line2 = null;
    target.rlAlreadyrelay = null;
  }
}
