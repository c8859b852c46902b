/*
 * Connects a UserFragment's widget fields to views in an inflated layout, and later releases them.
 * The constructor looks up every id inside the given source view with ButterKnife's
 * Utils.findRequiredViewAsType. It stores each result straight into the fragment's fields, so
 * those fields must be reachable from this package rather than private. The fragment is kept in
 * target between the constructor and unbind. unbind nulls every bound field and may run only once,
 * since a second call finds target null and throws.
 */
package com.calvovan.shop.live.fragment;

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

/**
 * Implements ButterKnife's Unbinder so the owner can hold the binding and call unbind when its
 * view goes away; each field set in the constructor is cleared again in unbind, one for one.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is non-null from construction until unbind, and its
   * being null is what marks the binding as already released.
   */
  private UserFragment target;

  /**
   * Binds against source, the root view the fragment inflated; every lookup searches only beneath
   * that root, so all ids listed here must exist in that layout. The order of the lookups does not
   * matter, as each one writes a separate field.
   */
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // The quoted text after the id only describes the field. If the id is not found under source,
    // or the view has another type, ButterKnife throws and uses that text to name the failing
    // field, so it should stay in step with the field name.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.lyAutent = Utils.findRequiredViewAsType(source, R.id.ly_autent, "field 'lyAutent'", LinearLayout.class);
    target.lyAutentYunCangZhu = Utils.findRequiredViewAsType(source, R.id.ly_autent_yuncangzhu, "field 'lyAutentYunCangZhu'", LinearLayout.class);
    target.lyOwnordersend = Utils.findRequiredViewAsType(source, R.id.ly_ownordersend, "field 'lyOwnordersend'", LinearLayout.class);
    target.lyOwnordersendYunCangZhu = Utils.findRequiredViewAsType(source, R.id.ly_ownordersend_yuncangzhu, "field 'lyOwnordersendYunCangZhu'", LinearLayout.class);
    target.lyOwnSaleAfterManager = Utils.findRequiredViewAsType(source, R.id.ly_own_sale_after_manager, "field 'lyOwnSaleAfterManager'", LinearLayout.class);
    target.lyOwnSaleAfterManagerYunCangZhu = Utils.findRequiredViewAsType(source, R.id.ly_own_sale_after_manager_yuncangzhu, "field 'lyOwnSaleAfterManagerYunCangZhu'", LinearLayout.class);
    target.tvZydaifahuonum = Utils.findRequiredViewAsType(source, R.id.tv_zydaifahuonum, "field 'tvZydaifahuonum'", TextView.class);
    target.tvZyshouhounum = Utils.findRequiredViewAsType(source, R.id.tv_zyshouhounum, "field 'tvZyshouhounum'", TextView.class);
    target.rl_invite_record = Utils.findRequiredViewAsType(source, R.id.rl_invite_record, "field 'rl_invite_record'", RelativeLayout.class);
    target.rl_menbermanager1 = Utils.findRequiredViewAsType(source, R.id.rl_menbermanager1, "field 'rl_menbermanager1'", RelativeLayout.class);
    target.iv_599 = Utils.findRequiredViewAsType(source, R.id.iv_599, "field 'iv_599'", ImageView.class);
    target.tv_you_xiao_day = Utils.findRequiredViewAsType(source, R.id.tv_you_xiao_day, "field 'tv_you_xiao_day'", TextView.class);
    target.ivSwitchStore = Utils.findRequiredViewAsType(source, R.id.iv_switch_store, "field 'ivSwitchStore'", ImageView.class);
    target.ivSwitchYunCang = Utils.findRequiredViewAsType(source, R.id.iv_switch_yun_cang, "field 'ivSwitchYunCang'", ImageView.class);
    target.ly_store = Utils.findRequiredViewAsType(source, R.id.ly_store, "field 'ly_store'", LinearLayout.class);
    target.ly_zhu = Utils.findRequiredViewAsType(source, R.id.ly_zhu, "field 'ly_zhu'", LinearLayout.class);
    // The class argument picks the cast; this line and ivInvite1 to ivInvite4 ask for
    // CircleImageView from the circleimageview library, so the layout must declare that view type
    // at these ids, not a plain ImageView.
    target.ivZhuPhoto = Utils.findRequiredViewAsType(source, R.id.iv_zhu_photo, "field 'ivZhuPhoto'", CircleImageView.class);
    target.tvZhuName = Utils.findRequiredViewAsType(source, R.id.tv_zhu_name, "field 'tvZhuName'", TextView.class);
    target.ivZhuHeadSetting = Utils.findRequiredViewAsType(source, R.id.iv_zhu_head_setting, "field 'ivZhuHeadSetting'", ImageView.class);
    target.tvZhuBalanceAccount = Utils.findRequiredViewAsType(source, R.id.tv_zhu_balanceAccount, "field 'tvZhuBalanceAccount'", TextView.class);
    target.lyZhuAccountmoney = Utils.findRequiredViewAsType(source, R.id.ly_zhu_accountmoney, "field 'lyZhuAccountmoney'", LinearLayout.class);
    target.tvZhuYuncangShouyi = Utils.findRequiredViewAsType(source, R.id.tv_zhu_yuncang_shouyi, "field 'tvZhuYuncangShouyi'", TextView.class);
    target.lyZhuYuncangshouyi = Utils.findRequiredViewAsType(source, R.id.ly_zhu_yuncangshouyi, "field 'lyZhuYuncangshouyi'", LinearLayout.class);
    target.tvZhuWatijiesuan = Utils.findRequiredViewAsType(source, R.id.tv_zhu_watijiesuan, "field 'tvZhuWatijiesuan'", TextView.class);
    target.lyZhuWaitjiesuan = Utils.findRequiredViewAsType(source, R.id.ly_zhu_waitjiesuan, "field 'lyZhuWaitjiesuan'", LinearLayout.class);
    target.tvZhuInvitenum = Utils.findRequiredViewAsType(source, R.id.tv_zhu_invitenum, "field 'tvZhuInvitenum'", TextView.class);
    target.rlZhuInviteuser = Utils.findRequiredViewAsType(source, R.id.rl_zhu_inviteuser, "field 'rlZhuInviteuser'", RelativeLayout.class);
    target.rlZhuUsermanager = Utils.findRequiredViewAsType(source, R.id.rl_zhu_usermanager, "field 'rlZhuUsermanager'", RelativeLayout.class);
    target.rlLivePlayback = Utils.findRequiredViewAsType(source, R.id.rl_live_playback, "field 'rlLivePlayback'", RelativeLayout.class);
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
    target.rlZhuPromotion = Utils.findRequiredViewAsType(source, R.id.rl_zhu_promotion, "field 'rlZhuPromotion'", RelativeLayout.class);
    // A second SwipeRefreshLayout is bound from zhu_swipe alongside swipe; both are required
    // lookups under the same source, so the layout must contain both ids.
    target.zhuSwipe = Utils.findRequiredViewAsType(source, R.id.zhu_swipe, "field 'zhuSwipe'", SwipeRefreshLayout.class);
    // The four invite images are looked up from ivInvite4 down to ivInvite1; this order has no
    // effect, since each lookup is independent.
    target.ivInvite4 = Utils.findRequiredViewAsType(source, R.id.iv_invite4, "field 'ivInvite4'", CircleImageView.class);
    target.ivInvite3 = Utils.findRequiredViewAsType(source, R.id.iv_invite3, "field 'ivInvite3'", CircleImageView.class);
    target.ivInvite2 = Utils.findRequiredViewAsType(source, R.id.iv_invite2, "field 'ivInvite2'", CircleImageView.class);
    target.ivInvite1 = Utils.findRequiredViewAsType(source, R.id.iv_invite1, "field 'ivInvite1'", CircleImageView.class);
    target.geren_logon = Utils.findRequiredViewAsType(source, R.id.geren_logon, "field 'geren_logon'", ImageView.class);
    // Here the field name and the id differ: mRlTodayYeJi is bound from rl_todayyeji, so renaming
    // the id means changing this line, not the field.
    target.mRlTodayYeJi = Utils.findRequiredViewAsType(source, R.id.rl_todayyeji, "field 'mRlTodayYeJi'", RelativeLayout.class);
    target.iv_head_setting = Utils.findRequiredViewAsType(source, R.id.iv_head_setting, "field 'iv_head_setting'", ImageView.class);
    target.ly_home_goodmanager = Utils.findRequiredViewAsType(source, R.id.ly_home_goodmanager, "field 'ly_home_goodmanager'", LinearLayout.class);
    target.ly_home_goodmanager_yuncangzhu = Utils.findRequiredViewAsType(source, R.id.ly_home_goodmanager_yuncangzhu, "field 'ly_home_goodmanager_yuncangzhu'", LinearLayout.class);
    // This is the last lookup; adding a view field to the fragment means adding a line here and a
    // matching null line in unbind.
    target.ly_ziying = Utils.findRequiredViewAsType(source, R.id.ly_ziying, "field 'ly_ziying'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before the member is cleared, so the fragment's fields can still
    // be reached after this.target is set to null below.
    UserFragment target = this.target;
    // Guards against a double unbind: after the first call target is null, and a second call fails
    // here instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here stops this binding from keeping the fragment alive once unbind
    // returns.
    this.target = null;

    // Nulls each view field so the fragment no longer holds views of a destroyed layout; code that
    // reads these fields after unbind must expect null.
    target.swipe = null;
    target.lyAutent = null;
    target.lyAutentYunCangZhu = null;
    target.lyOwnordersend = null;
    target.lyOwnordersendYunCangZhu = null;
    target.lyOwnSaleAfterManager = null;
    target.lyOwnSaleAfterManagerYunCangZhu = null;
    target.tvZydaifahuonum = null;
    target.tvZyshouhounum = null;
    target.rl_invite_record = null;
    target.rl_menbermanager1 = null;
    target.iv_599 = null;
    target.tv_you_xiao_day = null;
    target.ivSwitchStore = null;
    target.ivSwitchYunCang = null;
    target.ly_store = null;
    target.ly_zhu = null;
    target.ivZhuPhoto = null;
    target.tvZhuName = null;
    target.ivZhuHeadSetting = null;
    target.tvZhuBalanceAccount = null;
    target.lyZhuAccountmoney = null;
    target.tvZhuYuncangShouyi = null;
    target.lyZhuYuncangshouyi = null;
    target.tvZhuWatijiesuan = null;
    target.lyZhuWaitjiesuan = null;
    target.tvZhuInvitenum = null;
    target.rlZhuInviteuser = null;
    target.rlZhuUsermanager = null;
    target.rlLivePlayback = null;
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
    target.rlZhuPromotion = null;
    target.zhuSwipe = null;
    target.ivInvite4 = null;
    target.ivInvite3 = null;
    target.ivInvite2 = null;
    target.ivInvite1 = null;
    target.geren_logon = null;
    target.mRlTodayYeJi = null;
    target.iv_head_setting = null;
    target.ly_home_goodmanager = null;
    target.ly_home_goodmanager_yuncangzhu = null;
    target.ly_ziying = null;
  }
}
