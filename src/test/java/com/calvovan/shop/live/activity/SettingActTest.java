package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvovan.shop.live.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        App.logIn(App.CLOUD_MASTER_PHONE);
        Host.idleUntil(() -> Host.current() instanceof MainAct);
        Activity main = Host.current();
        App.click(main, R.id.iv_zhu_head_setting);
        Activity setting = Host.current();
        assertTrue(setting instanceof SettingAct);

        App.click(setting, R.id.tv_exit);
        assertTrue(Host.current() instanceof LoginAct);
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals("", SpUtil.getInstance().getString("token"));
        assertNull(UserManger.getUserBean());
    }
}
