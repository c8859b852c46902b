/*
 * Binds the views of LiveNoticeAct by id under a root view and assigns them to the activity's
 * fields: the cover image, the texts, the countdown fields and the action views. Unbind clears
 * those fields again. The click listeners are not set here but in the activity's onCreate.
 */
package com.calvovan.shop.live.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveNoticeAct_ViewBinding implements Unbinder {
  private LiveNoticeAct target;

  /**
   * Searches from the window's decor view, so this constructor only works after the activity's
   * content view has been set.
   */
  public LiveNoticeAct_ViewBinding(LiveNoticeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveNoticeAct_ViewBinding(LiveNoticeAct target, View source) {
    this.target = target;

    // A missing id or a mismatched view class makes the lookup throw, which surfaces layout drift
    // as soon as binding runs.
    target.ivAdverImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_adverImgUrl, "field 'ivAdverImgUrl'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.tvMiao = Utils.findRequiredViewAsType(source, R.id.tv_miao, "field 'tvMiao'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvDeleteYuGao = Utils.findRequiredViewAsType(source, R.id.tv_deleteYuGao, "field 'tvDeleteYuGao'", TextView.class);
    target.lyZhuanfa = Utils.findRequiredViewAsType(source, R.id.ly_zhuanfa, "field 'lyZhuanfa'", LinearLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulls the held target before clearing the fields, so any repeated unbind throws rather than
    // silently doing nothing.
    LiveNoticeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdverImgUrl = null;
    target.tvName = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvFen = null;
    target.tvMiao = null;
    target.tvStartTime = null;
    target.tvDeleteYuGao = null;
    target.lyZhuanfa = null;
    target.tvCreate = null;
  }
}
