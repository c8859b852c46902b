package com.calvovan.shop.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.stub.server.BackendServer;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.utils.RequestBodyUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The app as a user meets it: the backend stand-in on loopback, the launcher, the login screen.
 */
public final class App {
    /** Seeded shops: a cloud master and a general shop that is about to expire. */
    public static final String CLOUD_MASTER_PHONE = "13800000000";
    public static final String GENERAL_SHOP_PHONE = "13900000000";

    public static BackendServer server;
    /** One port for the whole run: the Kotlin modules' repositories keep the base URL they first had. */
    private static int port;

    private App() {
    }

    /** Starts the backend stand-in and points the app at it. Call from @Before; stop() in @After. */
    public static BackendServer start() throws IOException {
        return start(seed -> { });
    }

    /** As start(), with the seed data changed first (e.g. more goods than a page holds). */
    public static BackendServer start(Consumer<JSONObject> change) throws IOException {
        Host.begin();
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        server = BackendServer.start(port, file);
        port = server.port();
        System.setProperty("calvovan.host", server.baseUrl());
        Constants.setEnvirment(false);
        return server;
    }

    /** A seed change: 17 more goods like the seed's 面霜 (category 2, named 面霜 1号 to 17号), two pages of a list. */
    public static void moreFaceCreams(JSONObject seed) {
        for (int i = 1; i <= 17; i++) {
            JSONObject g = JSON.parseObject(seed.getJSONArray("goods").getJSONObject(3).toJSONString());
            g.put("itemId", 2000 + i);
            g.put("itemTitle", "面霜 " + i + "号");
            seed.getJSONArray("goods").add(g);
        }
    }

    /** Adds self-run goods through the app's own client, waits for their review and puts them on sale. */
    public static void shelveOwnGoods(int n) throws Exception {
        ApiService api = RetrofitUtil.getInstance().getService(ApiService.class);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JSONObject good = new JSONObject();
            good.put("itemTitle", "自营好物" + i);
            good.put("verifyStatus", 2);
            ids.add(JSON.parseObject(api.addItem(RequestBodyUtil.setBody(good)).execute().body().string()).getInteger("entry"));
        }
        Thread.sleep(3100);
        JSONObject shelf = new JSONObject();
        shelf.put("itemIds", ids);
        shelf.put("shelfStatus", "ON_SALES");
        api.shelfItem(RequestBodyUtil.setBody(shelf)).execute().body().close();
    }

    public static void stop() {
        server.stop();
    }

    /** Opens the manifest's launcher activity and lets the app run. */
    public static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Host.open(launch);
        Host.settle();
        return Host.current();
    }

    /** From the launcher: accepts the agreement and logs in with the SMS code; returns the screen reached. */
    public static Activity logIn(String phone) {
        Activity login = launch();
        clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        click(login, R.id.tv_getCode);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(server.lastSmsCode(phone));
        click(login, R.id.tv_login);
        return Host.current();
    }

    /** Taps the view and lets the app run. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        Host.settle();
    }

    /** Taps a button of the dialog on top, if one shows; returns whether one did. */
    public static boolean clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        click(dialog.findViewById(id));
        return true;
    }
}
