/*
 * Robolectric test of the promotion rate screen. It opens the screen from the main screen and
 * checks the current rate. It also checks that an empty rate is rejected with a toast, that the
 * screen finishes after a new rate is saved, and that reopening shows the saved value. App starts
 * and stops the test setup around each test.
 */
package com.calvovan.shop.cloud.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.calvovan.shop.cloud.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CloudPromotionActivityTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void showsTheRateSavesATypedOneAndReadsItBack() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, com.calvovan.shop.live.R.id.rl_zhu_promotion);
        Activity act = Host.current();
        EditText percent = act.findViewById(R.id.et_percent);
        // The signed-in account starts with a rate of 15.
        assertEquals("15", percent.getText().toString());

        percent.setText("");
        App.click(act, R.id.tv_comfirm);
        // Empty input is answered with the not-null message toast.
        assertEquals(act.getString(R.string.cloud_msg_raise_rate_notnull), ShadowToast.getTextOfLatestToast());

        percent.setText("40");
        App.click(act, R.id.tv_comfirm);
        assertTrue(act.isFinishing());

        App.click(main, com.calvovan.shop.live.R.id.rl_zhu_promotion);
        // Reopening reads 40, so the save reached wherever the screen loads its rate from.
        assertEquals("40", ((EditText) Host.current().findViewById(R.id.et_percent)).getText().toString());
    }
}
