package com.calvovan.shop.host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.LoginAct;
import com.calvovan.shop.stub.server.BackendServer;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start under Robolectric, its host here: the backend stand-in on loopback, then the
 * manifest's launcher activity, as a device starts it. Each screen the app reaches is printed and
 * saved under target/screens/. With -Dphone=..., it logs in on the login screen as a user does.
 * Run: mvn -B test -Pstart [-Dphone=13800000000]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer server = App.start();
        try {
            App.launch();
            show();
            String phone = System.getProperty("phone", "");
            if (!phone.isEmpty() && Host.current() instanceof LoginAct) {
                logIn(phone, server);
            }
        } finally {
            App.stop();
        }
    }

    /** As a user does: accepts the agreement, types the phone, asks for the code, reads it, logs in. */
    private void logIn(String phone, BackendServer server) throws IOException {
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        Activity login = Host.current();
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        App.click(login, R.id.tv_getCode);
        show();
        String code = server.lastSmsCode(phone);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(code == null ? "" : code);
        App.click(login, R.id.tv_login);
        show();
    }

    /** Prints the screen that shows and saves it, with a dialog on top if one shows. */
    private void show() throws IOException {
        Activity activity = Host.current();
        if (activity == null) {
            System.out.println("[start] no screen shows");
            return;
        }
        int w = 720, h = 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(activity.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(0x66000000);
            draw(dialog.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.AT_MOST);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen: " + activity.getClass().getName()
                + (dialog != null && dialog.isShowing() ? " with a dialog" : "") + " -> " + file);
    }

    private static void draw(View view, Canvas canvas, int w, int h, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int save = canvas.save();
        canvas.translate((w - view.getMeasuredWidth()) / 2f, (h - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restoreToCount(save);
    }
}
