/*
 * Logs in with the cloud-master phone and checks the text on the main screen's account views, plus
 * which invite icons show. App.start runs before the test and App.stop after it. Each figure goes
 * through shown(), so a hidden view reads as an empty string.
 */
package com.calvovan.shop.live.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.testing.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account page in cloud-master mode, with the stand-in's seeded earnings and invited shop. */
@RunWith(RobolectricTestRunner.class)
public class CloudMasterAccountTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /**
     * Gives the view's text only while it is VISIBLE and an empty string otherwise. A hidden view
     * that still holds old text therefore fails the equality checks below instead of passing.
     */
    private static String shown(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    @Test
    public void showsEarningsAndTeam() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        assertEquals("12.00", shown(main, R.id.tv_zhu_balanceAccount));
        assertEquals("12.00", shown(main, R.id.tv_zhu_yuncang_shouyi));
        assertEquals("53.00", shown(main, R.id.tv_zhu_watijiesuan));
        assertEquals("198.00", shown(main, R.id.tv_zhu_leijiyeji));
        assertEquals("4", shown(main, R.id.tv_zhu_leijiorder));
        assertEquals("65.00", shown(main, R.id.tv_zhu_leijilirun));
        assertEquals("我已邀请1人", shown(main, R.id.tv_zhu_invitenum));
        // Only the first invite icon is visible, which agrees with the count of one invite shown
        // in tv_zhu_invitenum just above.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_invite1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_invite2).getVisibility());
    }
}
