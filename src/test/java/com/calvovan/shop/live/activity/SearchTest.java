/*
 * Drives the search screens from the home tab on a seed with extra 面霜 goods. It checks the
 * blank-keyword toast, the paged results, and a new search on the results screen. It also checks
 * the keyword history that a later search screen reads back from storage, and that clearing it
 * hides the history section for good. openSearch and search are the two helpers every step goes
 * through.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The seed with 17 goods named 面霜, so that a search for them has two pages. */
    @Before
    public void setUp() throws Exception {
        App.start(App::moreFaceCreams);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    private static Activity openSearch(Activity main) {
        App.click(main, R.id.ly_tab_home);
        App.click(main, R.id.ly_market_search);
        return Host.current();
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(keyword);
        App.click(screen, R.id.tv_search);
    }

    @Test
    public void searchPagesResultsAndKeepsHistoryUntilCleared() {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        Activity search1 = openSearch(main);
        // A keyword of only a space counts as empty: a toast appears and the first search screen
        // stays in front.
        search(search1, " ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.current() instanceof Search1Act);

        search(search1, "面霜");
        Activity search2 = Host.current();
        RecyclerView results = search2.findViewById(R.id.vip_recycler_view);
        // The first page holds 15 goods. Scrolling to the last position, 14, loads the next page,
        // which brings the 17 seeded goods to 15 + 2.
        assertEquals(15, results.getAdapter().getItemCount());
        results.scrollToPosition(14);
        Host.settle();
        assertEquals(17, results.getAdapter().getItemCount());
        search(search2, "苹果 5斤装");
        // A new keyword on the results screen replaces the list rather than adding to it.
        assertEquals(1, results.getAdapter().getItemCount());
        App.click(search2, R.id.iv_back);
        assertEquals(2, ((FlexboxLayout) search1.findViewById(R.id.flexbox_layout)).getChildCount());

        // A new search screen reads the history from storage; once cleared it stays cleared.
        App.click(search1, R.id.iv_back);
        search1 = openSearch(main);
        FlexboxLayout history = search1.findViewById(R.id.flexbox_layout);
        assertEquals(2, history.getChildCount());
        // Newest keyword first: the second search is at position 0 and the first at position 1.
        assertEquals("苹果 5斤装", ((TextView) history.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("面霜", ((TextView) history.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        App.click(search1, R.id.iv_cleansearch);
        App.click(search1, R.id.iv_back);
        search1 = openSearch(main);
        // After clearing, a new search screen hides the whole history section instead of showing
        // it empty.
        assertEquals(View.GONE, search1.findViewById(R.id.rl_search).getVisibility());
    }
}
