/*
 * Follows the real-name check a cloud master meets before creating a live. Create on the live
 * management screen opens an ID-card dialog, then a face-check dialog. The helpers fill and
 * confirm these dialogs as AlertDialogs taken from ShadowDialog. A rejected card or a failed face
 * check leaves the user on LiveManageAct with a toast, and only both passing reaches
 * CreateLiveAct.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.live.CreateLiveAct;
import com.calvovan.shop.live.activity.live.LiveManageAct;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameCheckTest {
    @Before
    public void setUp() throws Exception {
        App.start();
        // Camera and audio are granted up front, so no permission prompt comes before the check
        // dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void idCardThenFaceLeadToCreateLive() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.ly_tab_addlive);
        Activity manage = Host.current();

        App.click(manage.findViewById(R.id.tv_create));
        // The two card numbers differ only in their last character; the first is answered with
        // 识别失败 and the second passes.
        scan("王云", "110105194912310021");
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.current() instanceof LiveManageAct);

        App.click(manage.findViewById(R.id.tv_create));
        scan("王云", "11010519491231002X");
        face(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("刷脸失败", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.current() instanceof LiveManageAct);

        App.click(manage.findViewById(R.id.tv_create));
        scan("王云", "11010519491231002X");
        face(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.current() instanceof CreateLiveAct);
    }

    /** Answers the face check: the face matched (positive) or not (negative). */
    private static void face(int button) {
        App.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** Types the card holder and number into the ID card scan and confirms it. */
    private static void scan(String name, String number) {
        // Fields are found by walking the dialog's view tree in child order: the first EditText
        // takes the holder, the second the number. A dialog with fewer than two fields makes get
        // throw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText(name);
        fields.get(1).setText(number);
        App.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void collect(View v, List<EditText> out) {
        // Depth-first and pre-order, so the EditTexts come out in the order they sit in the
        // layout.
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
