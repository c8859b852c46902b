/*
 * Opens the market home as a general shop and checks several things in one flow: its five category
 * pages, the hot tab's banner, blocks and relay cards, and the long-press switch between two
 * backend hosts. A second BackendServer serves as the other host, and its base URL is handed over
 * through a system property before the test runs. The relay count on the first card goes from 0 to
 * 1 and back to 0 across two confirmed dialogs. The host switch is then checked against
 * Constants.HOST in both directions.
 */
package com.calvovan.shop.live.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvovan.shop.live.R;
import com.calvovan.shop.stub.server.BackendServer;
import com.calvovan.shop.testing.App;
import com.example.kang_base.constants.Constants;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The second backend, created per test in setUp and stopped in tearDown; its baseUrl is what
     * Constants.HOST must equal after the first long press.
     */
    private BackendServer daily;

    @Before
    public void setUp() throws Exception {
        App.start();
        daily = BackendServer.start(0);
        // Publishes the second server's URL under calvovan.daily.host before any screen opens. The
        // environment switch later lands on exactly this URL.
        System.setProperty("calvovan.daily.host", daily.baseUrl());
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse order. The property is cleared before its server stops and
        // before the app harness goes down, so no later test sees a dead host URL.
        System.clearProperty("calvovan.daily.host");
        daily.stop();
        App.stop();
    }

    @Test
    public void marketHomeShowsTabsHotTabAndRelaysAndSwitchesEnvironment() {
        FragmentActivity main = (FragmentActivity) App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_home);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("食品", pager.getAdapter().getPageTitle(1));

        // The first child fragment of the home pager is taken to be the hot tab; the cast fails if
        // another fragment comes first.
        HomeHotTabFragment hot = (HomeHotTabFragment) home.getChildFragmentManager().getFragments().get(0);
        View tab = hot.getView();
        assertEquals(2, ((Banner<?, ?>) tab.findViewById(R.id.banner)).getRealCount());
        LinearLayout blocks = tab.findViewById(R.id.ly_container);
        assertEquals(2, blocks.getChildCount());
        assertEquals("今日爆款", ((TextView) blocks.getChildAt(0).findViewById(R.id.tv_hot_block_title)).getText().toString());

        RecyclerView relays = tab.findViewById(R.id.recycleview);
        assertEquals(2, relays.getAdapter().getItemCount());
        // The card is looked up again after each confirmed dialog because the list can rebind or
        // replace its view holders when the count changes. A held view could show stale text.
        View card = relays.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0人已转播", ((TextView) card.findViewById(R.id.tv_redirectCount)).getText().toString());
        App.click(card.findViewById(R.id.tv_relay));
        // Confirms the relay prompt with the dialog's right button; the count only changes after
        // this confirmation.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        card = relays.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1人已转播", ((TextView) card.findViewById(R.id.tv_redirectCount)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_alreadyrelay).getVisibility());
        App.click(card.findViewById(R.id.tv_alreadyrelay));
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        card = relays.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0人已转播", ((TextView) card.findViewById(R.id.tv_redirectCount)).getText().toString());


        View envirment = home.getView().findViewById(R.id.iv_envirment);
        // Each long press flips the environment. The first goes to the daily server with its
        // toast, and the second returns to App.server's URL.
        envirment.performLongClick();
        assertEquals("已切为测试环境", ShadowToast.getTextOfLatestToast());
        assertEquals(daily.baseUrl(), Constants.HOST);
        envirment.performLongClick();
        assertEquals("已切为正式环境", ShadowToast.getTextOfLatestToast());
        assertEquals(App.server.baseUrl(), Constants.HOST);
    }
}
