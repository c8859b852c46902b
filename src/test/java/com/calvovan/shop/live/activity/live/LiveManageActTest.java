/*
 * Drives the live-management screen under Robolectric. A cloud-master account logs in and opens
 * the screen from the main tab. The test then reads the ended-lives page through its fragment and
 * pages it by scrolling. Finally it taps create on the empty live page. Each test starts the app
 * in setUp and stops it in tearDown, so state from one run does not carry into the next.
 */
package com.calvovan.shop.live.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.OcrAct;
import com.calvovan.shop.live.fragment.LiveManageFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveManageActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
        // Camera and microphone are granted before any screen opens, so the live screens do not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void publishTabListsLivesAndCreateChecksRealName() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.ly_tab_addlive);
        Activity manage = Host.current();
        assertTrue(manage instanceof LiveManageAct);
        // The shop has past lives only: the live page offers to create one, the ended page lists them.
        App.click(manage, R.id.rl_tab3);
        RecyclerView ended = endedRows(manage);
        // Ten rows make up the first page; the eleventh can only arrive after the list reaches its
        // last row.
        assertEquals(10, ended.getAdapter().getItemCount());
        // Scrolled to the end, the next page brings the 11th.
        ended.scrollToPosition(9);
        // The scroll to position 9 starts the next-page load, and settle runs before the count is
        // read again.
        Host.settle();
        assertEquals(11, ended.getAdapter().getItemCount());
        App.click(manage, R.id.rl_tab1);
        View empty = manage.findViewById(R.id.ly_create_live_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        App.click(empty.findViewById(R.id.tv_create));
        // Not yet verified: the real-name check starts with the ID card scan.
        assertTrue(Host.started.get(Host.started.size() - 1).get() instanceof OcrAct);
    }

    /**
     * Picks the ended page by its TYPE argument of 0 rather than by pager position, and fails the
     * test if no fragment carries that type.
     */
    private static RecyclerView endedRows(Activity manage) {
        for (Fragment f : ((FragmentActivity) manage).getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt(LiveManageFragment.TYPE) == 0) return f.getView().findViewById(R.id.vip_recycler_view);
        throw new AssertionError("no ended page");
    }
}
