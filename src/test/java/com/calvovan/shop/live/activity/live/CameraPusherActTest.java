/*
 * Drives a live broadcast on CameraPusherAct, started from a reserved live. openReservedLive logs
 * in, opens the reservations page, creates the live for one row and returns the pusher; each test
 * then presses start and advances the main looper 5 s past the countdown. One test covers chat,
 * messages from a viewer in the live's IM group, beauty, mute, camera flip and sharing; one covers
 * editing the goods list during a live; one covers ending the live and finding it among ended
 * lives. Dialog fragments are found by tag and read through their Dialog; the private pusher is
 * read through field.
 */
package com.calvovan.shop.live.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.LiveManageFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.utils.SpUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.TXLivePusher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraPusherActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
        // The pusher needs camera and audio, and the share picture needs storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void broadcastPushesChatsAndHandlesViewers() throws Exception {
        CameraPusherAct pusher = openReservedLive(0);
        assertEquals("ID:   9102", text(pusher, R.id.tv_roomid));

        App.click(pusher, R.id.tv_start);
        // The countdown starts at 5; idleFor moves the main looper 5 s forward so its delayed
        // steps run, and settle runs what they post.
        assertEquals("5", text(pusher, R.id.tv_countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.settle();
        assertEquals(View.GONE, pusher.findViewById(R.id.tv_countdown).getVisibility());
        // mLivePusher is private, so field reads it by name through reflection.
        assertTrue(((TXLivePusher) field(pusher, "mLivePusher")).isPushing());

        App.click(pusher, R.id.tv_msg);
        DialogFragment input = (DialogFragment) pusher.getSupportFragmentManager().findFragmentByTag("LiveInputTextMsgDialog");
        // Sending empty input is refused with a toast; the typed message then becomes chat row 1,
        // since row 0 is the notice header.
        App.click(input.getDialog().findViewById(R.id.tv_send));
        assertEquals("请输入消息", ShadowToast.getTextOfLatestToast());
        ((EditText) input.getDialog().findViewById(R.id.et_message)).setText("欢迎来到直播间");
        App.click(input.getDialog().findViewById(R.id.tv_send));
        assertEquals("欢迎来到直播间", chatRow(pusher, 1, R.id.tv_chatContent));

        // A viewer in the live's IM group.
        TIMManager.getInstance().login("viewer_7", "sig", null);
        TIMGroupManager.getInstance().applyJoinGroup("group_9102", "live", null);
        Host.settle();
        // Each message is a custom element holding JSON; the assertions below show the view each
        // one fills.
        send("{\"msgType\":14,\"value\":3,\"operatorName\":\"小李\"}");
        send("{\"msgType\":1,\"chatContent\":\"主播好\",\"operatorName\":\"小李\",\"userType\":0}");
        send("{\"msgType\":9,\"msgContent\":\"小李抖了抖手\"}");
        send("{\"msgType\":10,\"msgContent\":\"小李已下单\"}");
        send("{\"msgType\":11,\"msgContent\":\"小李分享了直播\"}");
        Host.settle();
        assertEquals("3人观看", text(pusher, R.id.tv_watchnum));
        assertEquals("小李进入直播间", text(pusher, R.id.tv_enter_user));
        // Chat rows 2 to 5 follow the send order of the last four messages, each in a different
        // view of its row.
        assertEquals("主播好", chatRow(pusher, 2, R.id.tv_chatContent));
        assertEquals("小李抖了抖手", chatRow(pusher, 3, R.id.tv_doushou));
        assertEquals("小李已下单", chatRow(pusher, 4, R.id.tv_alreadydoushou));
        assertEquals("小李分享了直播", chatRow(pusher, 5, R.id.tv_share));

        App.click(pusher, R.id.iv_bottom_meiyan);
        Dialog beauty = dialog(pusher, "BeautyDialogFragment");
        ((SeekBar) beauty.findViewById(R.id.sb_meiyan)).setProgress(8);
        App.click(beauty.findViewById(R.id.iv_close));
        assertEquals("8", SpUtil.getInstance().getString("MeiYanLever", ""));

        App.click(pusher, R.id.iv_bottom_more);
        // dialog is called again after every click because reopening the settings builds a new
        // dialog; after mute, close and reopen, the icon still shows mute as on.
        App.click(dialog(pusher, "LiveSettingDialogFragment").findViewById(R.id.iv_mute));
        App.click(dialog(pusher, "LiveSettingDialogFragment").findViewById(R.id.iv_close));
        App.click(pusher, R.id.iv_bottom_more);
        assertEquals(R.drawable.live_setting_dialog_mute_open, icon(dialog(pusher, "LiveSettingDialogFragment").findViewById(R.id.iv_mute)));
        App.click(dialog(pusher, "LiveSettingDialogFragment").findViewById(R.id.iv_close));

        App.click(pusher, R.id.iv_bottom_camear_fanzhuan);
        assertEquals(R.drawable.live_camera_refresh, icon(pusher.findViewById(R.id.iv_bottom_camear_fanzhuan)));

        App.click(pusher, R.id.iv_bottom_share);
        Dialog share = dialog(pusher, "ShareLiveDialogFragment");
        assertEquals(View.VISIBLE, share.findViewById(R.id.ly_buildpic).getVisibility());
        // getNextStartedActivity captures the WeChat intent without starting anything, so only its
        // package is checked.
        share.findViewById(R.id.ly_wechat).performClick();
        assertEquals("com.tencent.mm", shadowOf(pusher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void goodsDuringALiveListRecommendRemoveAdd() {
        CameraPusherAct pusher = openReservedLive(1);
        App.click(pusher, R.id.tv_start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.settle();
        // Reservation row 1 carries two goods.
        assertEquals("2", text(pusher, R.id.tv_goodnum));

        App.click(pusher, R.id.rl_bottom_good);
        Dialog goods = dialog(pusher, "LiveGoodListDialogFragment");
        ListView list = goods.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());

        // getView(0, null, list) builds a fresh row from the adapter, so the row is fetched again
        // to read its changed label.
        App.click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_right1));
        assertEquals("取消推荐", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_right1)).getText().toString());
        ViewGroup strip = pusher.findViewById(R.id.ly_recommendgoods);
        // Recommending adds the good to the strip over the video.
        assertEquals(1, strip.getChildCount());
        assertEquals("红富士苹果 5斤装", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Removing row 1 drops both the list and the good count to 1.
        App.click(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_remove));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", text(pusher, R.id.tv_goodnum));

        App.click(goods.findViewById(R.id.tv_add));
        Activity pick = Host.current();
        RecyclerView grid = pick.findViewById(R.id.vip_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals("坚果礼盒")) App.click(grid.getChildAt(i));
        App.click(pick, R.id.tv_complete);
        assertTrue(pick.isFinishing());
        // Completing finishes the picker and the list returns to two goods.
        assertEquals(2, list.getAdapter().getCount());

        pusher = (CameraPusherAct) Host.recreate(pusher); // restored while the goods show: they close
        Host.settle();
        assertNull(pusher.getSupportFragmentManager().findFragmentByTag("LiveGoodListDialogFragment"));
    }

    @Test
    public void endingALiveShowsItsSummaryAndListsItAsEnded() throws Exception {
        CameraPusherAct pusher = openReservedLive(0);
        App.click(pusher, R.id.tv_start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.settle();

        // Closing asks for confirmation; confirming stops the push and shows the summary dialog.
        App.click(pusher, R.id.iv_bottom_close);
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        assertFalse(((TXLivePusher) field(pusher, "mLivePusher")).isPushing());
        Dialog summary = dialog(pusher, "CameraPusherEndDialogFragment");
        assertEquals("苹果季预告", ((TextView) summary.findViewById(R.id.tv_roomname)).getText().toString());
        assertEquals("0", ((TextView) summary.findViewById(R.id.tv_watchnum1)).getText().toString());

        // Go home finishes the pusher and returns to LiveManageAct.
        App.click(summary.findViewById(R.id.tv_gohome));
        assertTrue(pusher.isFinishing());
        FragmentActivity manage = (FragmentActivity) Host.current();
        assertTrue(manage instanceof LiveManageAct);
        App.click(manage, R.id.rl_tab3);
        // After tab 3 the ended live is read from the page whose TYPE argument is 0; it is first,
        // with the tv_liveStatus0 badge shown.
        View row = rows(manage, 0).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("苹果季预告", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_liveStatus0).getVisibility());
    }

    /** From the publish-live tab: the reservation in the given row, started now. */
    private static CameraPusherAct openReservedLive(int row) {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_addlive);
        FragmentActivity manage = (FragmentActivity) Host.current();
        App.click(manage, R.id.rl_tab2);
        RecyclerView rows = rows(manage, 1);
        // Scrolling and settling lay out the row, since its view holder exists only once it is on
        // screen.
        rows.scrollToPosition(row);
        Host.settle();
        App.click(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ly_good));
        App.click(Host.current(), R.id.tv_create);
        return (CameraPusherAct) Host.current();
    }

    /** The live list of live management's page for a live status. */
    private static RecyclerView rows(FragmentActivity manage, int liveStatus) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt(LiveManageFragment.TYPE) == liveStatus) return f.getView().findViewById(R.id.vip_recycler_view);
        throw new AssertionError("no page for live status " + liveStatus);
    }

    private static void send(String json) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // getBytes uses the platform default charset.
        elem.setData(json.getBytes());
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "group_9102").sendMessage(message, null);
    }

    /** The text a chat row (0 is the notice header) shows in the given view. */
    private static String chatRow(Activity a, int position, int id) {
        ListView list = a.findViewById(R.id.im_msg_listview);
        // The row is built fresh from the adapter, so it works even when that row isn't on screen.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Dialog dialog(FragmentActivity a, String tag) {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static int icon(View v) {
        // getCreatedFromResId gives the resource the drawable was loaded from, to compare with
        // drawable ids.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
