/*
 * Connects the four view fields of HomeFragment to views looked up by id in the given root, and
 * clears those fields again on unbind.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.view.PagerSlidingTab;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.pagerSlidingTab = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab, "field 'pagerSlidingTab'", PagerSlidingTab.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.lyMarketSearch = Utils.findRequiredViewAsType(source, R.id.ly_market_search, "field 'lyMarketSearch'", LinearLayout.class);
        target.ivEnvirment = Utils.findRequiredViewAsType(source, R.id.iv_envirment, "field 'ivEnvirment'", ImageView.class);
    }


    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerSlidingTab = null;
        target.viewpager = null;
        target.lyMarketSearch = null;
        target.ivEnvirment = null;
    }

}
