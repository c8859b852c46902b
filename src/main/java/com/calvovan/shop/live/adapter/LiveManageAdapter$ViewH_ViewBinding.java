/*
 * Binds the live-management row's seventeen views into a LiveManageAdapter.ViewH and clears them
 * on unbind. The constructor runs every lookup at once. unbind nulls all fields and the stored
 * target, which makes it single-use. The field set must match the @BindView fields in ViewH one
 * for one.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveManageAdapter$ViewH_ViewBinding implements Unbinder {
  private LiveManageAdapter.ViewH target;

  public LiveManageAdapter$ViewH_ViewBinding(LiveManageAdapter.ViewH target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from source or the view is not of the given
    // class, so live_manage_fragment_item must contain every one of these ids.
    target.ivAdverImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_adverImgUrl, "field 'ivAdverImgUrl'", ImageView.class);
    target.lyLiveStatus1 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus1, "field 'lyLiveStatus1'", LinearLayout.class);
    target.lyLiveStatus2 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus2, "field 'lyLiveStatus2'", LinearLayout.class);
    target.tvLiveStatus0 = Utils.findRequiredViewAsType(source, R.id.tv_liveStatus0, "field 'tvLiveStatus0'", TextView.class);
    target.ly_liveStatus3 = Utils.findRequiredViewAsType(source, R.id.ly_liveStatus3, "field 'ly_liveStatus3'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvItemThumbnailList = Utils.findRequiredViewAsType(source, R.id.tv_itemThumbnailList, "field 'tvItemThumbnailList'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvGolive = Utils.findRequiredViewAsType(source, R.id.tv_golive, "field 'tvGolive'", TextView.class);
    target.lyGoodContainer = Utils.findRequiredViewAsType(source, R.id.ly_goodContainer, "field 'lyGoodContainer'", LinearLayout.class);
    target.tvItemCountList = Utils.findRequiredViewAsType(source, R.id.tv_itemCount_list, "field 'tvItemCountList'", TextView.class);
    target.ivLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'ivLiving'", ImageView.class);
    target.lyGoodContainerOutSide = Utils.findRequiredViewAsType(source, R.id.ly_goodContainerOutSide, "field 'lyGoodContainerOutSide'", LinearLayout.class);
    target.tvAbovepictime = Utils.findRequiredViewAsType(source, R.id.tv_abovepictime, "field 'tvAbovepictime'", TextView.class);
    // line is declared as a plain View, so its lookup applies no cast and accepts any view class
    // under that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.lyGood = Utils.findRequiredViewAsType(source, R.id.ly_good, "field 'lyGood'", LinearLayout.class);
    target.ivYugao = Utils.findRequiredViewAsType(source, R.id.iv_yugao, "field 'ivYugao'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveManageAdapter.ViewH target = this.target;
    // The target is cleared straight after this check, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the holder's references to the row's views.
    target.ivAdverImgUrl = null;
    target.lyLiveStatus1 = null;
    target.lyLiveStatus2 = null;
    target.tvLiveStatus0 = null;
    target.ly_liveStatus3 = null;
    target.tvName = null;
    target.tvItemThumbnailList = null;
    target.tvStartTime = null;
    target.tvGolive = null;
    target.lyGoodContainer = null;
    target.tvItemCountList = null;
    target.ivLiving = null;
    target.lyGoodContainerOutSide = null;
    target.tvAbovepictime = null;
    target.line = null;
    target.lyGood = null;
    target.ivYugao = null;
  }
}
