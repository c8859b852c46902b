/*
 * Assigns each view field of ZhuAct from a root view and later clears them. Construction with only
 * the activity uses the window's decor view as the root, so it has to follow setContentView; the
 * two-argument form accepts any root that contains the same ids. Each lookup insists that the id
 * is present and of the declared type, and otherwise fails with a message naming the field. A
 * layout change that drops or retypes one view therefore breaks the whole binding. unbind drops
 * the activity reference first and then nulls every field, and a second call fails.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZhuAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null means the bindings have already been
   * cleared.
   */
  private ZhuAct target;

  public ZhuAct_ViewBinding(ZhuAct target) {
    // The decor view contains the content set by setContentView, so the ids in activity_zhu can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuAct_ViewBinding(ZhuAct target, View source) {
    // Stored before the lookups. If a lookup fails, the fields assigned before it stay assigned.
    this.target = target;

    // The lookups run in declaration order and are independent of one another. The quoted third
    // argument is used only as the text of the failure message.
    target.ivZhuPhoto = Utils.findRequiredViewAsType(source, R.id.iv_zhu_photo, "field 'ivZhuPhoto'", CircleImageView.class);
    target.tvZhuName = Utils.findRequiredViewAsType(source, R.id.tv_zhu_name, "field 'tvZhuName'", TextView.class);
    target.ivZhuHeadSetting = Utils.findRequiredViewAsType(source, R.id.iv_zhu_head_setting, "field 'ivZhuHeadSetting'", ImageView.class);
    target.ivSwitchStore = Utils.findRequiredViewAsType(source, R.id.iv_switch_store, "field 'ivSwitchStore'", ImageView.class);
    // This id contains a capital letter, so the layout must spell it exactly the same way.
    target.tvZhuBalanceAccount = Utils.findRequiredViewAsType(source, R.id.tv_zhu_balanceAccount, "field 'tvZhuBalanceAccount'", TextView.class);
    target.lyZhuAccountmoney = Utils.findRequiredViewAsType(source, R.id.ly_zhu_accountmoney, "field 'lyZhuAccountmoney'", LinearLayout.class);
    target.tvZhuYuncangShouyi = Utils.findRequiredViewAsType(source, R.id.tv_zhu_yuncang_shouyi, "field 'tvZhuYuncangShouyi'", TextView.class);
    target.lyZhuYuncangshouyi = Utils.findRequiredViewAsType(source, R.id.ly_zhu_yuncangshouyi, "field 'lyZhuYuncangshouyi'", LinearLayout.class);
    target.tvZhuWatijiesuan = Utils.findRequiredViewAsType(source, R.id.tv_zhu_watijiesuan, "field 'tvZhuWatijiesuan'", TextView.class);
    target.lyZhuWaitjiesuan = Utils.findRequiredViewAsType(source, R.id.ly_zhu_waitjiesuan, "field 'lyZhuWaitjiesuan'", LinearLayout.class);
    target.tvZhuInvitenum = Utils.findRequiredViewAsType(source, R.id.tv_zhu_invitenum, "field 'tvZhuInvitenum'", TextView.class);
    // The four invite avatars are bound one by one. Adding a fifth slot means a new field in
    // ZhuAct, a new id in the layout and a new line here and in unbind.
    target.ivInvite1 = Utils.findRequiredViewAsType(source, R.id.iv_invite1, "field 'ivInvite1'", CircleImageView.class);
    target.ivInvite2 = Utils.findRequiredViewAsType(source, R.id.iv_invite2, "field 'ivInvite2'", CircleImageView.class);
    target.ivInvite3 = Utils.findRequiredViewAsType(source, R.id.iv_invite3, "field 'ivInvite3'", CircleImageView.class);
    target.ivInvite4 = Utils.findRequiredViewAsType(source, R.id.iv_invite4, "field 'ivInvite4'", CircleImageView.class);
    target.rlZhuInviteuser = Utils.findRequiredViewAsType(source, R.id.rl_zhu_inviteuser, "field 'rlZhuInviteuser'", RelativeLayout.class);
    target.rlZhuUsermanager = Utils.findRequiredViewAsType(source, R.id.rl_zhu_usermanager, "field 'rlZhuUsermanager'", RelativeLayout.class);
    target.tvZhuLeijiyeji = Utils.findRequiredViewAsType(source, R.id.tv_zhu_leijiyeji, "field 'tvZhuLeijiyeji'", TextView.class);
    target.tvZhuLeijiorder = Utils.findRequiredViewAsType(source, R.id.tv_zhu_leijiorder, "field 'tvZhuLeijiorder'", TextView.class);
    target.tvZhuLeijilirun = Utils.findRequiredViewAsType(source, R.id.tv_zhu_leijilirun, "field 'tvZhuLeijilirun'", TextView.class);
    target.tvZhuTodayyeji = Utils.findRequiredViewAsType(source, R.id.tv_zhu_todayyeji, "field 'tvZhuTodayyeji'", TextView.class);
    target.tvZhuTodayorder = Utils.findRequiredViewAsType(source, R.id.tv_zhu_todayorder, "field 'tvZhuTodayorder'", TextView.class);
    target.tvZhuToadylirun = Utils.findRequiredViewAsType(source, R.id.tv_zhu_toadylirun, "field 'tvZhuToadylirun'", TextView.class);
    target.rlZhuYunCangOrder = Utils.findRequiredViewAsType(source, R.id.rl_zhu_yun_cang_order, "field 'rlZhuYunCangOrder'", RelativeLayout.class);
    target.tvZhuDaipaynum = Utils.findRequiredViewAsType(source, R.id.tv_zhu_daipaynum, "field 'tvZhuDaipaynum'", TextView.class);
    target.lyZhuWaitpay = Utils.findRequiredViewAsType(source, R.id.ly_zhu_waitpay, "field 'lyZhuWaitpay'", LinearLayout.class);
    target.tvZhuDaisendnum = Utils.findRequiredViewAsType(source, R.id.tv_zhu_daisendnum, "field 'tvZhuDaisendnum'", TextView.class);
    target.lyZhuDaifahuo = Utils.findRequiredViewAsType(source, R.id.ly_zhu_daifahuo, "field 'lyZhuDaifahuo'", LinearLayout.class);
    target.tvZhuDaishounum = Utils.findRequiredViewAsType(source, R.id.tv_zhu_daishounum, "field 'tvZhuDaishounum'", TextView.class);
    target.lyZhuWaitshouhuo = Utils.findRequiredViewAsType(source, R.id.ly_zhu_waitshouhuo, "field 'lyZhuWaitshouhuo'", LinearLayout.class);
    target.tvZhuTuihuannum = Utils.findRequiredViewAsType(source, R.id.tv_zhu_tuihuannum, "field 'tvZhuTuihuannum'", TextView.class);
    target.lyZhuTuihuanhuo = Utils.findRequiredViewAsType(source, R.id.ly_zhu_tuihuanhuo, "field 'lyZhuTuihuanhuo'", LinearLayout.class);
    target.rlZhuGoodshangpingku = Utils.findRequiredViewAsType(source, R.id.rl_zhu_goodshangpingku, "field 'rlZhuGoodshangpingku'", RelativeLayout.class);
    target.rlZhuJiapriceSetting = Utils.findRequiredViewAsType(source, R.id.rl_zhu_jiaprice_setting, "field 'rlZhuJiapriceSetting'", RelativeLayout.class);
    // Requested as SwipeRefreshLayout, so the view with this id must be that class or a subclass.
    target.zhuSwipe = Utils.findRequiredViewAsType(source, R.id.zhu_swipe, "field 'zhuSwipe'", SwipeRefreshLayout.class);
    // This is the last lookup; when it succeeds, every field listed in this constructor has been
    // assigned.
    target.lyZhu = Utils.findRequiredViewAsType(source, R.id.ly_zhu, "field 'lyZhu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the fields are nulled.
    ZhuAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were assigned, one line per field. A field
    // added to the constructor needs its own line here, or the activity keeps that reference after
    // unbind.
    target.ivZhuPhoto = null;
    target.tvZhuName = null;
    target.ivZhuHeadSetting = null;
    target.ivSwitchStore = null;
    target.tvZhuBalanceAccount = null;
    target.lyZhuAccountmoney = null;
    target.tvZhuYuncangShouyi = null;
    target.lyZhuYuncangshouyi = null;
    target.tvZhuWatijiesuan = null;
    target.lyZhuWaitjiesuan = null;
    target.tvZhuInvitenum = null;
    target.ivInvite1 = null;
    target.ivInvite2 = null;
    target.ivInvite3 = null;
    target.ivInvite4 = null;
    target.rlZhuInviteuser = null;
    target.rlZhuUsermanager = null;
    target.tvZhuLeijiyeji = null;
    target.tvZhuLeijiorder = null;
    target.tvZhuLeijilirun = null;
    target.tvZhuTodayyeji = null;
    target.tvZhuTodayorder = null;
    target.tvZhuToadylirun = null;
    target.rlZhuYunCangOrder = null;
    target.tvZhuDaipaynum = null;
    target.lyZhuWaitpay = null;
    target.tvZhuDaisendnum = null;
    target.lyZhuDaifahuo = null;
    target.tvZhuDaishounum = null;
    target.lyZhuWaitshouhuo = null;
    target.tvZhuTuihuannum = null;
    target.lyZhuTuihuanhuo = null;
    target.rlZhuGoodshangpingku = null;
    target.rlZhuJiapriceSetting = null;
    target.zhuSwipe = null;
    // After this line the activity holds none of the views bound above.
    target.lyZhu = null;
  }
}
