/*
 * Connects HomeHotTabFragment's view fields to the views in a given source view. The constructor
 * looks up each id and casts it to the field's type, and the quoted field name identifies the
 * field in the error when a view is missing or of the wrong type. unbind nulls every field and the
 * stored target, after which the fragment's views can no longer be reached through it.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calvovan.shop.live.R;
import com.youth.banner.Banner;

public class HomeHotTabFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private HomeHotTabFragment target;

    @UiThread
    public HomeHotTabFragment_ViewBinding(HomeHotTabFragment target, View source) {
        this.target = target;

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.lyContainer = Utils.findRequiredViewAsType(source, R.id.ly_container, "field 'lyContainer'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.lyRelay = Utils.findRequiredViewAsType(source, R.id.ly_relay, "field 'lyRelay'", LinearLayout.class);
        target.rlMorerelay = Utils.findRequiredViewAsType(source, R.id.rl_morerelay, "field 'rlMorerelay'", RelativeLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'rlRetry'", RelativeLayout.class);
        target.lyRequestfail = Utils.findRequiredViewAsType(source, R.id.ly_requestfail, "field 'lyRequestfail'", LinearLayout.class);
        target.lotview = Utils.findRequiredViewAsType(source, R.id.lotview, "field 'lotview'", LottieAnimationView.class);
        target.lyRequestloading = Utils.findRequiredViewAsType(source, R.id.ly_requestloading, "field 'lyRequestloading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotTabFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the fragment drop its references to the old view tree.
        target.swipe = null;
        target.lyContainer = null;
        target.banner = null;
        target.recycleview = null;
        target.lyRelay = null;
        target.rlMorerelay = null;
        target.tvReason = null;
        target.rlRetry = null;
        target.lyRequestfail = null;
        target.lotview = null;
        target.lyRequestloading = null;
    }
}
