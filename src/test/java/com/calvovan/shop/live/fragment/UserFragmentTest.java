/*
 * Checks the user page for both roles. The general shop is checked for its expiry popup, figures,
 * badges, entry links and refresh. The cloud master is checked for its own panel and for switching
 * to its shop role and back. assertEntries taps (id, target) pairs and compares each started
 * intent with a class or with an H5 URL built from Constants.H5HOST. pullToRefresh fires a
 * SwipeRefreshLayout's private listener and requires the spinner to stop. After each switch, the
 * cloud-master test checks which shop type the server received on the next refresh.
 */
package com.calvovan.shop.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.JsBridgeH5Activity;
import com.calvovan.shop.live.activity.MainAct;
import com.calvovan.shop.live.activity.OpenStoreAct;
import com.calvovan.shop.live.activity.SettingAct;
import com.calvovan.shop.live.activity.good.GoodManagerAct;
import com.calvovan.shop.live.activity.yuncang.AddPriceSettingAct;
import com.calvovan.shop.live.activity.yuncang.YunCangGoodLibraryAct;
import com.calvovan.shop.live.activity.yuncang.YunInviteUserAct;
import com.calvovan.shop.live.pojo.ShopInfo;
import com.calvovan.shop.cloud.mvvm.view.activity.CloudPromotionActivity;
import com.calvovan.shop.livestreaming.mvvm.view.activity.LivePlaybackManagerActivity;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.calvovan.shop.user.mvvm.view.activity.ShopInfoActivity;
import com.example.kang_base.MyApplication;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Pulls the list down as a user does; returns once the spinner stops. */
    private static void pullToRefresh(Activity a, int id) {
        // The spinner is set on first, so the assertFalse below proves that the refresh handling
        // turned it off.
        SwipeRefreshLayout swipe = a.findViewById(id);
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        Host.settle();
        assertFalse(swipe.isRefreshing());
    }

    /** Taps each entry and checks the screen (a Class) or H5 page (a URL under H5HOST) it asks for. */
    private static void assertEntries(Activity main, Object... idAndTarget) {
        // Pairs are read two at a time. Each click must start exactly one activity, because
        // getNextStartedActivity takes the next recorded intent. A click that starts none gives
        // null and fails, and one that starts two shifts every later pair. The resource entry name
        // labels each failure.
        for (int i = 0; i < idAndTarget.length; i += 2) {
            main.findViewById((Integer) idAndTarget[i]).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String name = main.getResources().getResourceEntryName((Integer) idAndTarget[i]);
            if (idAndTarget[i + 1] instanceof Class) {
                assertEquals(name, ((Class<?>) idAndTarget[i + 1]).getName(), started.getComponent().getClassName());
            } else {
                assertEquals(name, JsBridgeH5Activity.class.getName(), started.getComponent().getClassName());
                String page = (String) idAndTarget[i + 1];
                // The expected URL appends platform=android with ? or &. For example,
                // "pages/bond/bond" becomes H5HOST+"pages/bond/bond?platform=android", and
                // "pages/accountinfo/accountinfo?current=0" becomes
                // "...?current=0&platform=android".
                assertEquals(name, Constants.H5HOST + page + (page.contains("?") ? "&" : "?") + "platform=android", started.getStringExtra("url"));
            }
        }
    }

    @Test
    public void generalShopSeesItsShopFiguresBadgesAndExpiryNotice() {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        assertTrue(main instanceof MainAct);
        // Right after login, the latest dialog is a notice whose title contains 即将到期. Its left
        // button closes it before the page is read.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(com.example.kang_base.R.id.dialog_title)).getText().toString().contains("即将到期"));
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_left);

        assertEquals("小王的店", text(main, R.id.tv_name));
        App.click(main, R.id.ly_tab_user);
        // Running the looper for 100 ms lets a frame draw. Without it, getGlobalVisibleRect would
        // not reflect the laid-out page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame is drawn
        Rect shown = new Rect();
        View name = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("UserFragment").getView().findViewById(R.id.tv_name);
        // The visible part of the name must be as tall as the view, so the name is not clipped at
        // the top or bottom.
        assertTrue("the shop name shows whole", name.getGlobalVisibleRect(shown) && shown.height() == name.getHeight());
        assertEquals("有效期：10天", text(main, R.id.tv_you_xiao_day));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_599).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_switch_yun_cang).getVisibility());
        assertEquals("19.00", text(main, R.id.tv_balanceAccount));
        assertEquals("您已累计赚19.00元", text(main, R.id.tv_totalIncome));
        // The expected order count depends on whether one hour ago is still today. At 10:00 it is,
        // so "1个" is expected; at 00:30 one hour ago is yesterday, so "0个".
        boolean lastHourToday = LocalDateTime.now().minusHours(1).toLocalDate().equals(LocalDate.now());
        assertEquals(lastHourToday ? "1个" : "0个", text(main, R.id.tv_orderCount));
        assertEquals(View.GONE, main.findViewById(R.id.tv_daipaynum).getVisibility());
        assertEquals("1", text(main, R.id.tv_daisendnum));
        assertEquals("1", text(main, R.id.tv_tuihuannum));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_ziying).getVisibility());

        assertEntries(main,
                R.id.iv_photo, ShopInfoActivity.class, R.id.rl_setting, ShopInfoActivity.class,
                R.id.iv_head_setting, SettingAct.class, R.id.ly_home_goodmanager, GoodManagerAct.class,
                R.id.rl_qrcode, OpenStoreAct.class,
                R.id.rl_leijishouyi, "pages/accountinfo/accountinfo?current=0",
                R.id.ly_accountmoney, "pages/accountinfo/accountinfo?current=1",
                R.id.ly_waitmoney, "pages/accountinfo/accountinfo?current=2",
                R.id.rl_storeorder, "pages/my-order/my-order?index=0",
                R.id.ly_waitpay, "pages/my-order/my-order?index=1",
                R.id.ly_daifahuo, "pages/my-order/my-order?index=2",
                R.id.waitshouhuo, "pages/my-order/my-order?index=3",
                R.id.ly_tuihuanhuo, "pages/my-order/my-order?index=0&isOrder=2",
                R.id.ly_autent, "pages/bond/bond",
                R.id.ly_ownordersend, "pages/my-order/my-order?index=1&isOrder=1&isSelf=2",
                R.id.ly_own_sale_after_manager, "pages/my-order/my-order?index=0&isOrder=2&isSelf=2",
                R.id.rl_goodmanager, "pages/goodsmange/goodsmange",
                R.id.rl_menbermanager, "pages/store-member/store-member");

        pullToRefresh(main, R.id.swipe);
        assertEquals("小王的店", text(main, R.id.tv_name));

        // A successful answer that carries no shop leaves the page as it was.
        CommPojo<ShopInfo> noShop = new CommPojo<>();
        noShop.setStatus(true);
        Object user = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("UserFragment");
        // Calls the fragment's private sendShopInfoCallback field directly with a status-true
        // answer that has no data, and 0 as the second argument.
        ReflectionHelpers.<ApiCallback<CommPojo<ShopInfo>>>getField(user, "sendShopInfoCallback").onApiDataResult(noShop, 0);
        assertEquals("小王的店", text(main, R.id.tv_name));
    }

    @Test
    public void cloudMasterSwitchesToItsShopRoleAndBack() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_zhu).getVisibility());
        assertEquals("云仓旗舰店", text(main, R.id.tv_zhu_name));
        // In the cloud-master panel, the bottom bar's layout height is 1. After switching to the
        // shop role it must be greater than 1.
        assertEquals(1, main.findViewById(R.id.linear_bottom).getLayoutParams().height);
        assertEntries(main,
                R.id.iv_zhu_head_setting, SettingAct.class, R.id.rl_zhu_inviteuser, YunInviteUserAct.class,
                R.id.rl_zhu_goodshangpingku, YunCangGoodLibraryAct.class, R.id.rl_zhu_jiaprice_setting, AddPriceSettingAct.class,
                R.id.rl_zhu_promotion, CloudPromotionActivity.class, R.id.rl_live_playback, LivePlaybackManagerActivity.class,
                R.id.ly_home_goodmanager_yuncangzhu, GoodManagerAct.class,
                R.id.ly_zhu_accountmoney, "pages/accountinfo/accountinfo?current=1",
                R.id.ly_zhu_yuncangshouyi, "pages/yc-profit/yc-profit",
                R.id.rl_zhu_yun_cang_order, "pages/my-order/my-order?index=0&isYun=2",
                R.id.rl_zhu_usermanager, "pages/liblist/liblist",
                R.id.rl_invite_record, "pages/yq-list/yq-list",
                R.id.rl_menbermanager1, "pages/storegrade/storegrade?type=edit");

        App.click(main, R.id.iv_switch_store);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_store).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ly_zhu).getVisibility());
        assertTrue(main.findViewById(R.id.linear_bottom).getLayoutParams().height > 1);
        pullToRefresh(main, R.id.swipe);
        // After the switch, the refresh must send CLOUD_SHOP as the shop type for
        // userservice/shop/info, and MyApplication.mShopType must hold the same value.
        assertEquals("CLOUD_SHOP", App.server.shopTypeSent("userservice/shop/info"));
        assertEquals("CLOUD_SHOP", MyApplication.mShopType);
        assertEquals(View.GONE, main.findViewById(R.id.ly_zhu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_switch_yun_cang).getVisibility());

        App.click(main, R.id.iv_switch_yun_cang);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_zhu).getVisibility());
        assertEquals(1, main.findViewById(R.id.linear_bottom).getLayoutParams().height);
        // Back in the cloud-master panel, its own swipe layout zhu_swipe refreshes, and the
        // earnings request carries CLOUD_MASTER again.
        pullToRefresh(main, R.id.zhu_swipe);
        assertEquals("CLOUD_MASTER", App.server.shopTypeSent("orderservice/cloudWarehouse/AccumulatedAndTodayEarningsDetail"));
    }
}
