/*
 * Connects ShareTemplateAct's @BindView fields to their views. ButterKnife.bind(activity) finds
 * this class by its _ViewBinding name, and the constructor looks up each id under the source view
 * and casts the view to the field's type. unbind() releases all of them.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class ShareTemplateAct_ViewBinding implements Unbinder {
  private ShareTemplateAct target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView, as
   * ShareTemplateAct.onCreate does.
   */
  public ShareTemplateAct_ViewBinding(ShareTemplateAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareTemplateAct_ViewBinding(ShareTemplateAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted field name goes into the error message.
    target.ivMainurl = Utils.findRequiredViewAsType(source, R.id.iv_mainurl, "field 'ivMainurl'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvJinhuoPrice = Utils.findRequiredViewAsType(source, R.id.tv_jinhuo_price, "field 'tvJinhuoPrice'", TextView.class);
    target.tvSuggestTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_suggest_trade_price, "field 'tvSuggestTradePrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_price, "field 'tvTradePrice'", TextView.class);
    target.tvJiaPrice = Utils.findRequiredViewAsType(source, R.id.tv_jia_price, "field 'tvJiaPrice'", TextView.class);
    target.tvYujiShouyi = Utils.findRequiredViewAsType(source, R.id.tv_yuji_shouyi, "field 'tvYujiShouyi'", TextView.class);
    target.rlSee = Utils.findRequiredViewAsType(source, R.id.rl_see, "field 'rlSee'", RelativeLayout.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareTemplateAct target = this.target;
    // Clearing target first makes the binding single-use: a second unbind() throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any later use sees null.
    target.ivMainurl = null;
    target.tvItemTitle = null;
    target.tvKucun = null;
    target.tvJinhuoPrice = null;
    target.tvSuggestTradePrice = null;
    target.tvType = null;
    target.tvTradePrice = null;
    target.tvJiaPrice = null;
    target.tvYujiShouyi = null;
    target.rlSee = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
  }
}
