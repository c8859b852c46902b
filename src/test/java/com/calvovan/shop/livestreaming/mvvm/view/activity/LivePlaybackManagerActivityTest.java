/*
 * Opens the playback manager as a cloud master and checks paging and hiding. The first page holds
 * 10 playbacks, and scrolling to the end loads one more. Confirming the first row's hide button
 * turns its label from hide to show.
 */
package com.calvovan.shop.livestreaming.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.livestreaming.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlaybackManagerActivityTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void playbacksPageAndHideAfterConfirm() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.rl_live_playback);
        Activity playback = Host.current();
        assertTrue(playback instanceof LivePlaybackManagerActivity);
        RecyclerView list = playback.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());

        // A scroll far past the end reaches the last row, which asks for the next page; the 11
        // afterwards means the second page adds one row.
        list.scrollBy(0, 100_000);
        Host.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Host.settle();
        // Back at the top, so the view holder for position 0 is laid out again before its button
        // is read.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("隐藏", ((TextView) row.findViewById(R.id.btn_show)).getText().toString());
        App.click(row.findViewById(R.id.btn_show));
        // The tap only asks for confirmation; the dialog's right button confirms the hide.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        // Fetched again, because the row may be rebound after the update and the earlier view may
        // be stale.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("显示", ((TextView) row.findViewById(R.id.btn_show)).getText().toString());
    }
}
