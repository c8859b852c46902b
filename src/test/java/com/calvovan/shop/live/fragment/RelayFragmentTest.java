/*
 * Checks the relay tab: its banner, the market page (type 0) and the my-relays page (type 1), and
 * how relaying and cancelling show on both pages. names() turns a whole list into one string of
 * names, with a relayed mark where the relay button is hidden. This lets one equality check cover
 * order and state. The test ends by opening a relay detail from the banner and checking its
 * live-status badge.
 */
package com.calvovan.shop.live.fragment;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RelayFragmentTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /**
     * Picks the child fragment whose RelayTabFragment.TYPE argument equals the type. It throws
     * AssertionError with the type when no page has it.
     */
    private static RecyclerView page(RelayFragment relay, int type) {
        for (Fragment f : relay.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt(RelayTabFragment.TYPE) == type) return f.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError(type);
    }

    /** The card at this position, scrolled into view as a user scrolls. */
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Running the main looper for 100 ms after the scroll lets the scroll and layout happen,
        // so the holder at the position exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String names(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // For example, three cards with only the first relayed give "鲜果产地直播(已转播);面膜专场;蜂蜜溯源;", and
        // an empty list gives "".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = card(list, i);
            s.append(((TextView) card.findViewById(R.id.tv_name)).getText()).append(card.findViewById(R.id.tv_relay).getVisibility() == View.VISIBLE ? "" : "(已转播)").append(';');
        }
        return s.toString();
    }

    @Test
    public void relayTabShowsMarketAndMyRelays() {
        FragmentActivity main = (FragmentActivity) App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_relay);
        RelayFragment relay = (RelayFragment) main.getSupportFragmentManager().findFragmentByTag("RelayFragment");
        assertEquals(2, ((Banner<?, ?>) relay.getView().findViewById(R.id.banner)).getRealCount());
        RecyclerView market = page(relay, 0);
        assertEquals("鲜果产地直播;面膜专场;蜂蜜溯源;", names(market));

        // Relayed from the market: the market shows it relayed and my relays hold it.
        App.click(card(market, 0).findViewById(R.id.tv_relay));
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        assertEquals("鲜果产地直播(已转播);面膜专场;蜂蜜溯源;", names(market));
        // Switches to the my-relays page; it is looked up only after this tap.
        App.click(relay.getView().findViewById(R.id.rl_alreadyrelay));
        RecyclerView mine = page(relay, 1);
        assertEquals("鲜果产地直播(已转播);", names(mine));

        // Cancelled from my relays: gone there, and the market shows it can be relayed again.
        App.click(card(mine, 0).findViewById(R.id.tv_alreadyrelay));
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        assertEquals("", names(mine));
        // Returning to the market page shows the first card relayable again, so the cancel on the
        // other page reached this list too.
        App.click(relay.getView().findViewById(R.id.rl_relayrecommend));
        assertEquals("鲜果产地直播;面膜专场;蜂蜜溯源;", names(market));

        // The second banner links to that live's relay detail, whose badge reads as the card's.
        Banner<?, ?> banner = relay.getView().findViewById(R.id.banner);
        // The banner's ViewPager2 holds a RecyclerView as its first child, and the card at adapter
        // position 2 there is tapped.
        App.click(card((RecyclerView) banner.getViewPager2().getChildAt(0), 2));
        Activity detail = Host.current();
        assertEquals("鲜果产地直播", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The badge container ly_liveStatus3 must show, and its first child must read 直播中.
        ViewGroup streaming = detail.findViewById(R.id.ly_liveStatus3);
        assertEquals(View.VISIBLE, streaming.getVisibility());
        assertEquals("直播中", ((TextView) streaming.getChildAt(0)).getText().toString());
    }
}
