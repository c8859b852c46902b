/*
 * Follows a reserved live from the reservation page of the live-management screen. The head row
 * opens its notice, whose day, hour, minute and second fields must count down; the test then
 * exercises share, cancel and start in turn. rows and openRow reach the reservation list through
 * its TYPE argument of 1. returnTo replays the lifecycle the system gives the management screen
 * when the notice closes, before the row count is checked. Order matters: the cancel removes the
 * head row, so the second openRow opens the one reservation left.
 */
package com.calvovan.shop.live.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.LiveManageFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveNoticeActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
        // Storage is granted along with camera and microphone, so no step in the flow stops at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void reservedLiveCountsDownSharesCancelsAndStarts() {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_addlive);
        FragmentActivity manage = (FragmentActivity) Host.current();
        App.click(manage, R.id.rl_tab2);

        // The later reservation (seeded 50 hours ahead) heads the list.
        LiveNoticeAct notice = (LiveNoticeAct) openRow(manage);
        assertEquals("苹果季预告", text(notice, R.id.tv_name));
        // A 50-hour lead splits into 2 days and 2 hours, so the day field reads 2.
        assertEquals("2", text(notice, R.id.tv_day));
        long left = secondsLeft(notice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of main-looper time must lower the total by exactly one. Because secondsLeft
        // folds all four fields into a single number, this holds even when the seconds field wraps
        // from 00 to 59.
        assertEquals(left - 1, secondsLeft(notice));

        App.click(notice, R.id.ly_zhuanfa);
        // The share sheet is a DialogFragment found by its tag, so its buttons are reached through
        // getDialog().
        DialogFragment share = (DialogFragment) notice.getSupportFragmentManager().findFragmentByTag("ShareLiveDialogFragment");
        share.getDialog().findViewById(R.id.ly_wechat).performClick();
        // The card goes to WeChat (not installed here: the system would open nothing).
        assertEquals("com.tencent.mm", shadowOf(notice).getNextStartedActivity().getComponent().getPackageName());
        Host.settle();
        // After the share tap and a settle, the sheet must no longer be attached to the notice.
        assertFalse(share.isAdded());

        App.click(notice, R.id.tv_deleteYuGao);
        // The right-hand button of the confirm dialog carries out the cancel, and the notice then
        // finishes.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        assertTrue(notice.isFinishing());
        returnTo(manage);
        // Only one reservation remains after the cancel.
        assertEquals(1, rows(manage).getAdapter().getItemCount());

        openRow(manage);
        App.click(Host.current(), R.id.tv_create);
        // Starting from the remaining reservation leads to the camera pusher screen.
        assertTrue(Host.current() instanceof CameraPusherAct);
    }

    /** The system brings the screen below back: it was stopped while the other showed. */
    private static void returnTo(Activity a) {
        // Only the controller holding this activity is cycled. Pause, stop, restart, start and
        // resume is the order Android follows when a stopped activity comes back to the front.
        for (ActivityController<? extends Activity> c : Host.started)
            if (c.get() == a) c.pause().stop().restart().start().resume();
        Host.settle();
    }

    private static RecyclerView rows(FragmentActivity manage) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt(LiveManageFragment.TYPE) == 1) return f.getView().findViewById(R.id.vip_recycler_view);
        throw new AssertionError("no reservation page");
    }

    private static Activity openRow(FragmentActivity manage) {
        // Takes the holder at adapter position 0, which must be laid out, and taps its ly_good
        // view.
        App.click(rows(manage).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_good));
        return Host.current();
    }

    private static long secondsLeft(Activity a) {
        // Converts the four fields to seconds. For example, 2 d 1 h 59 m 30 s gives
        // ((2·24+1)·60+59)·60+30 = 2999·60+30 = 179970.
        return ((Long.parseLong(text(a, R.id.tv_day)) * 24 + Long.parseLong(text(a, R.id.tv_hour))) * 60
                + Long.parseLong(text(a, R.id.tv_fen))) * 60 + Long.parseLong(text(a, R.id.tv_miao));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
