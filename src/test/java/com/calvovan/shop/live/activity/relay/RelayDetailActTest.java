/*
 * Relays a live from its detail page and then cancels it, checking that the home hot tab and the
 * relay tab's list follow each change. relayFromDetail makes one round trip: it opens the detail
 * from the first hot card, presses relay or cancel, confirms, checks the cancel button, and goes
 * back. Meanwhile it stops and restarts the main screen by hand. hotCard looks up the hot tab
 * afresh on every call. firstCard first advances the main looper 100 ms so the list has a holder
 * at position 0.
 */
package com.calvovan.shop.live.activity.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.HomeFragment;
import com.calvovan.shop.live.fragment.HomeHotTabFragment;
import com.calvovan.shop.live.fragment.RelayFragment;
import com.calvovan.shop.live.fragment.RelayTabFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RelayDetailActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /** The first card of the list, after the list has been laid out. */
    private static View firstCard(View list) {
        // Advances 100 ms of main-looper time so pending list work runs before position 0 is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) list).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The first relay card of the home hot tab (the home pager builds its pages anew on each reload). */
    private static View hotCard(FragmentActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        Fragment hot = null;
        // The hot tab is searched among the home fragment's children by type, since the home
        // pager's pages are not kept between reloads.
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeHotTabFragment) hot = f;
        return firstCard(hot.getView().findViewById(R.id.recycleview));
    }

    /**
     * Taps the home hot tab's first relay card, then in the detail the button and its confirm, and
     * goes back; the main screen is stopped meanwhile and shown again, as the system does.
     */
    private static Activity relayFromDetail(FragmentActivity main, int button) {
        ActivityController<?> mainController = null;
        // Finds main's controller among the started ones so its lifecycle can be driven by hand.
        for (ActivityController<?> c : Host.started) if (c.get() == main) mainController = c;
        App.click(main, R.id.ly_tab_home);
        App.click(hotCard(main).findViewById(R.id.rl_item));
        // Main is paused and stopped only after the detail opens, as happens when one screen
        // covers another.
        mainController.pause().stop();
        Activity detail = Host.current();
        App.click(detail, button);
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        // One check serves both uses: after relaying, the cancel button shows; after cancelling,
        // it is gone.
        assertEquals(button == R.id.tv_relay ? View.VISIBLE : View.GONE, detail.findViewById(R.id.tv_cancelrelay).getVisibility());
        App.click(detail, R.id.iv_back);
        // Restart and resume bring main back to the front, and settle follows so hotCard reads the
        // list after the round trip.
        mainController.restart().resume();
        Host.settle();
        return detail;
    }

    @Test
    public void detailRelaysAndCancelsAfterConfirmAndTheListsFollow() {
        FragmentActivity main = (FragmentActivity) App.logIn(App.GENERAL_SHOP_PHONE);
        Activity detail = relayFromDetail(main, R.id.tv_relay);
        assertTrue(detail instanceof RelayDetailAct);
        assertEquals("鲜果产地直播", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("鲜果直播间", ((TextView) detail.findViewById(R.id.tv_shopname)).getText().toString());
        LinearLayout goods = detail.findViewById(R.id.ly_content);
        // The detail lists three goods. The first shows its title and the amount a relayed order
        // is expected to earn.
        assertEquals(3, goods.getChildCount());
        assertEquals("红富士苹果 5斤装", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_itemTitle)).getText().toString());
        assertEquals("转播成单预计可赚：¥1.00", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_redirectUserAmount)).getText().toString());
        // The hot card now shows the already-relayed marker.
        assertEquals(View.VISIBLE, hotCard(main).findViewById(R.id.tv_alreadyrelay).getVisibility());

        App.click(main, R.id.ly_tab_relay);
        RelayFragment relay = (RelayFragment) main.getSupportFragmentManager().findFragmentByTag("RelayFragment");
        App.click(relay.getView().findViewById(R.id.rl_alreadyrelay));
        Fragment mine = null;
        // The relay tab's child with TYPE 1 is the list whose first card must be the live just
        // relayed.
        for (Fragment f : relay.getChildFragmentManager().getFragments()) if (f.getArguments().getInt(RelayTabFragment.TYPE) == 1) mine = f;
        assertEquals("鲜果产地直播", ((TextView) firstCard(mine.getView().findViewById(R.id.recyclerview)).findViewById(R.id.tv_name)).getText().toString());

        relayFromDetail(main, R.id.tv_cancelrelay);
        // Once the relay is cancelled, the hot card shows the relay button again.
        assertEquals(View.VISIBLE, hotCard(main).findViewById(R.id.tv_relay).getVisibility());
    }
}
