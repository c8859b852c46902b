/*
 * Sets price markups in the price-setting screen's two modes, then checks that reopening shows
 * what was saved and selects the page of the mode last saved. page() finds a mode's view by
 * fragment class among the activity's fragments. open() taps the main-screen entry and returns the
 * screen that opened. Each successful confirm finishes the screen, so every check reopens it from
 * main.
 */
package com.calvovan.shop.live.activity.yuncang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.FreeModeFragment;
import com.calvovan.shop.live.fragment.KongPriceModeFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddPriceSettingActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /**
     * Matches by fragment class rather than pager position, and fails the test if no such page
     * exists.
     */
    private static View page(Activity act, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) act).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Activity open(Activity main) {
        App.click(main, R.id.rl_zhu_jiaprice_setting);
        return Host.current();
    }

    @Test
    public void savesBothModesAndReopensWithWhatWasSaved() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        Activity act = open(main);
        View kong = page(act, KongPriceModeFragment.class);
        App.click(kong.findViewById(R.id.tv_confirm));
        // Confirming with the percent field empty shows this toast instead of saving.
        assertEquals("请输入百分比加价", ShadowToast.getTextOfLatestToast());

        ((EditText) kong.findViewById(R.id.et_zhu_percent)).setText("15");
        // The store row is switched by tapping tv_store_add_price before its amount field is
        // filled.
        App.click(kong.findViewById(R.id.tv_store_add_price));
        ((EditText) kong.findViewById(R.id.et_store_add_price)).setText("5.678");
        App.click(kong.findViewById(R.id.tool_switch1));
        // Toggling the first switch raises a dialog, and its left button is pressed. On reopen,
        // switch1 reads off and switch2 reads on.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_left);
        App.click(kong.findViewById(R.id.tv_confirm));
        assertTrue(act.isFinishing());

        act = open(main);
        kong = page(act, KongPriceModeFragment.class);
        // Page 0 is selected on reopen because the kong mode was saved last.
        assertEquals(0, ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("15.00", ((TextView) kong.findViewById(R.id.et_zhu_percent)).getText().toString());
        // The saved values come back with two decimals: 15 shows as 15.00, and 5.678 as 5.67. The
        // third digit is dropped, since rounding would give 5.68.
        assertEquals("5.67", ((TextView) kong.findViewById(R.id.et_store_add_price)).getText().toString());
        assertFalse(((Switch) kong.findViewById(R.id.tool_switch1)).isChecked());
        assertTrue(((Switch) kong.findViewById(R.id.tool_switch2)).isChecked());

        App.click(act, R.id.rl_tab2);
        View free = page(act, FreeModeFragment.class);
        App.click(free.findViewById(R.id.tv_zhu_add_price));
        ((EditText) free.findViewById(R.id.et_zhu_add_price)).setText("3.5");
        App.click(free.findViewById(R.id.tv_confirm));
        assertTrue(act.isFinishing());

        act = open(main);
        // After the free mode is saved, reopening selects page 1.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
        free = page(act, FreeModeFragment.class);
        // The free-mode amount comes back exactly as typed, 3.5, with no padding to two decimals.
        assertEquals("3.5", ((TextView) free.findViewById(R.id.et_zhu_add_price)).getText().toString());
    }

    @Test
    public void keepsAPercentWithDecimalsAsTyped() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        Activity act = open(main);
        View kong = page(act, KongPriceModeFragment.class);
        ((EditText) kong.findViewById(R.id.et_zhu_percent)).setText("8.55");
        ((EditText) kong.findViewById(R.id.et_store_percent)).setText("8.5");
        App.click(kong.findViewById(R.id.tv_confirm));
        assertTrue(act.isFinishing());

        kong = page(open(main), KongPriceModeFragment.class);
        // A two-decimal percent, 8.55, keeps both digits, and 8.5 is shown padded to 8.50; neither
        // is cut to a whole number.
        assertEquals("8.55", ((TextView) kong.findViewById(R.id.et_zhu_percent)).getText().toString());
        assertEquals("8.50", ((TextView) kong.findViewById(R.id.et_store_percent)).getText().toString());
    }
}
