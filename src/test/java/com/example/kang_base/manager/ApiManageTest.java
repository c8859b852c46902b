/*
 * Checks that ApiManage.onCommRequestApi never calls back on four login-related response codes. On
 * each code it must clear the stored token and userinfo and switch to LoginAct. A JDK HttpServer
 * on a free loopback port answers every path with whatever JSON is in body. pointAt sets
 * calvovan.host to that port and calls Constants.setEnvirment(false) before RetrofitUtil builds
 * the ApiService.
 */
package com.example.kang_base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.TypeReference;
import com.calvovan.shop.live.activity.AboutAct;
import com.calvovan.shop.live.activity.LoginAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.http.old.Code;
import com.example.kang_base.utils.SpUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiManageTest {
    private HttpServer server;
    /**
     * An AtomicReference because the server thread reads the answer while the test thread sets it
     * between requests.
     */
    private final AtomicReference<String> body = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Host.begin();
        // Port 0 lets the system pick a free port; the real one is read back from getAddress once
        // the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Sends the exact byte length, which counts the UTF-8 bytes rather than the
            // characters.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        pointAt(server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void pointAt(int port) {
        System.setProperty("calvovan.host", "http://127.0.0.1:" + port + "/");
        Constants.setEnvirment(false);
    }

    private static ApiService service() {
        return RetrofitUtil.getInstance().getService(ApiService.class);
    }

    /** Records whether the callback was reached. */
    private static class Result<T> extends ApiCallback<T> {
        boolean called;

        @Override
        public void onApiDataResult(T t, int code) {
            called = true;
        }
    }

    @Test
    public void expiredTokenClearsTheUserInsteadOfAnswering() {
        // ApiManage.mActivity is set to a started screen, from which the switch to LoginAct at the
        // end of each round is observed.
        ApiManage.mActivity = Robolectric.buildActivity(AboutAct.class).setup().get();
        for (int code : new int[]{Code.LOGIN_TOKEN_TIMEOUT, Code.LOGIN_WITHOUT_TOKEN, Code.LOGIN_WITHOUT_CLIENT_TYPE, Code.NOT_LOGIN}) {
            // Each round seeds the token and userinfo again, since the round before cleared them.
            SpUtil.getInstance().setString("token", "old");
            SpUtil.getInstance().setString("userinfo", "{\"token\":\"old\"}");
            body.set("{\"status\":false,\"responseCode\":" + code + "}");
            Result<CommPojo<Integer>> result = new Result<>();
            ApiManage.onCommRequestApi(result, service().afterSaleCount(), new TypeReference<CommPojo<Integer>>() {}.getType());
            // The answer arrives asynchronously, so the test idles until the token has been
            // cleared.
            Host.idleUntil(() -> SpUtil.getInstance().getString("token").isEmpty());
            // A logout code must end the request without reaching onApiDataResult.
            assertFalse(result.called);
            assertEquals("", SpUtil.getInstance().getString("userinfo"));
            assertTrue(Host.current() instanceof LoginAct);
        }
    }
}
