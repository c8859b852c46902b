/*
 * Exercises the goods manager screen: two drafts are posted straight through the API, then one
 * draft is walked through submit, approval, put on, put off and delete while its row's status
 * badge is checked. rows finds a tab's list by matching the "postion" argument of each
 * GoodManagerTabFragment, row takes a laid-out row from that list, and pick opens a row's popup
 * menu, taps one action and confirms the dialog that follows. The counts assert that tab 0 holds
 * both goods, tab 1 the passed one and tab 2 the one never submitted.
 */
package com.calvovan.shop.live.activity.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.GoodManagerTabFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.utils.RequestBodyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodManagerActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void managesOwnGoods() throws Exception {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        addDraft("草稿一");
        addDraft("草稿二");
        App.click(main, R.id.ly_tab_user);
        App.click(main, R.id.ly_home_goodmanager);
        FragmentActivity act = (FragmentActivity) Host.current();
        // Both drafts are on the first tab; the first draft sits at row 1, so the list shows the
        // newest good first.
        assertEquals(2, rows(act, 0).getAdapter().getItemCount());
        assertBadge("草稿一", R.id.tv_un_tishen, row(act, 0, 1));

        // Submitting moves the same row from the not-submitted badge to the under-review badge.
        pick(act, 0, 1, R.id.tv_tishen);
        assertBadge("草稿一", R.id.tv_shenheing, row(act, 0, 1));

        Thread.sleep(3100); // the stand-in's review passes it after 3 s
        App.click(act, R.id.rl_tab_pass);
        assertEquals(1, rows(act, 1).getAdapter().getItemCount());
        assertBadge("草稿一", R.id.tv_already_put_off, row(act, 1, 0));
        // Put on and put off toggle the row's badge in turn; delete then removes the row, leaving
        // the passed tab empty.
        pick(act, 1, 0, R.id.tv_put_on);
        assertBadge("草稿一", R.id.tv_already_put_on, row(act, 1, 0));
        pick(act, 1, 0, R.id.tv_put_off);
        assertBadge("草稿一", R.id.tv_already_put_off, row(act, 1, 0));
        pick(act, 1, 0, R.id.tv_delete);
        assertEquals(0, rows(act, 1).getAdapter().getItemCount());

        // The draft that was never submitted is listed on the unpassed tab and still carries its
        // not-submitted badge.
        App.click(act, R.id.rl_tab_unpass);
        assertEquals(1, rows(act, 2).getAdapter().getItemCount());
        assertBadge("草稿二", R.id.tv_un_tishen, row(act, 2, 0));
    }

    /**
     * Checks only that the given badge is visible, not that the row's other badges are hidden.
     */
    private static void assertBadge(String title, int badge, View row) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(badge).getVisibility());
    }

    /** A draft as ReleaseGoodActivity saves it (that screen is ReleaseGoodActivityTest's), sent the app's way. */
    private static void addDraft(String title) throws Exception {
        // fastjson accepts the unquoted keys; specsValue is itself a JSON array held in a string,
        // and the one SKU's propsValue names the same spec and value. Only the title is set per
        // call, so both drafts share everything else.
        JSONObject good = JSONObject.parseObject("{verifyStatus:1,firstCatId:1,firstCatName:'食品',itemSkuComplexDTO:{specsValues:[{specsName:'规格',specsValue:'[\"大\"]'}],"
                + "skuList:[{stockQty:'5',costPrice:'10',vipTradePrice:'10',scribingPrice:'20',propsValue:[{specsName:'规格',propertyValue:'大'}]}]}}");
        good.put("itemTitle", title);
        // Sent synchronously through the app's Retrofit service, so a rejected request fails here
        // rather than later as a wrong list count.
        assertTrue(RetrofitUtil.getInstance().getService(ApiService.class).addItem(RequestBodyUtil.setBody(good)).execute().isSuccessful());
    }

    private static RecyclerView rows(FragmentActivity act, int tab) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // The key is spelled "postion" because it must match the argument the fragment was
            // created with.
            if (f instanceof GoodManagerTabFragment && f.getArguments().getInt("postion") == tab) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static View row(FragmentActivity act, int tab, int i) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the row
        // must be on screen.
        return rows(act, tab).findViewHolderForAdapterPosition(i).itemView;
    }

    private static void pick(FragmentActivity act, int tab, int i, int action) {
        App.click(row(act, tab, i));
        // The row click shows a popup window; the action id picks the menu entry inside its
        // content view.
        App.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action));
        // Each action asks for confirmation, and the right button confirms it.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
    }
}
