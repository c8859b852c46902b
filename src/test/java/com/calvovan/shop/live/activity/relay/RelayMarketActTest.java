/*
 * Opens the relay market from the more link on the home hot tab. It checks the market's title and
 * back button, and that going back returns to the main screen.
 */
package com.calvovan.shop.live.activity.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.HomeFragment;
import com.calvovan.shop.live.fragment.HomeHotTabFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelayMarketActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void moreOnTheHotTabOpensTheRelayMarketWithItsTitleAndBack() {
        FragmentActivity main = (FragmentActivity) App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_home);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // The hot tab must be the first child of the home fragment's manager; the next line checks
        // this.
        Fragment hot = home.getChildFragmentManager().getFragments().get(0);
        assertTrue(hot instanceof HomeHotTabFragment);
        App.click(hot.getView().findViewById(R.id.rl_morerelay));
        Activity market = Host.current();
        assertTrue(market instanceof RelayMarketAct);
        assertEquals("转播市场", ((TextView) market.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, market.findViewById(R.id.iv_back).getVisibility());
        App.click(market, R.id.iv_back);
        // Back must finish the market, after which Host.current() reports the main screen again.
        assertTrue(market.isFinishing());
        assertEquals(main, Host.current());
    }
}
