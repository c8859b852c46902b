/*
 * Links the view fields of YunCangGoodLibraryAct to views in a root and clears them again. The
 * one-argument constructor uses the activity window's decor view, so it must run after
 * setContentView. Each lookup requires the id to exist with the expected type. unbind nulls the
 * fields and may be called only once.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.view.PagerSlidingTab;

public class YunCangGoodLibraryAct_ViewBinding implements Unbinder {
  private YunCangGoodLibraryAct target;

  public YunCangGoodLibraryAct_ViewBinding(YunCangGoodLibraryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunCangGoodLibraryAct_ViewBinding(YunCangGoodLibraryAct target, View source) {
    this.target = target;

    target.pagerSlidingTab = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab, "field 'pagerSlidingTab'", PagerSlidingTab.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ly_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'ly_search'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YunCangGoodLibraryAct target = this.target;
    // A second call throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSlidingTab = null;
    target.viewpager = null;
    target.ly_search = null;
  }
}
