// Stand-in for the WeBank OCR SDK (com.webank.mbank.ocr), which is not served and whose camera
// scanner cannot run here. init logs in when the Bundle's "inputData" has every field filled but
// the app id, an account setting that nothing here can check (else onLoginFailed "-20000"). The ID card "scan" is a dialog on the caller's Activity where the
// holder's name and 18-character ID number are entered; it finishes with "0" when the name is
// given and the number passes the ID checksum, "-1" when not, "-2" when cancelled, "-3" when
// the SDK is not logged in. getResultReturn() gives what the last successful scan read (no card
// images are taken, so the image paths stay null). Answers arrive on the main thread.
package com.webank.mbank.ocr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {
    private static final WbCloudOcrSDK sInstance = new WbCloudOcrSDK();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Bundle loggedIn;
    private EXIDCardResult result;

    public static WbCloudOcrSDK getInstance() {
        return sInstance;
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    public static class InputData implements Serializable {
        final String[] values;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, String ip, String gps) {
            values = new String[]{orderNo, openApiAppId, openApiAppVersion, openApiNonce, openApiUserId,
                    openApiSign, ip, gps};
        }

        String missing() {
            String[] names = {"orderNo", "openApiAppId", "openApiAppVersion", "openApiNonce", "openApiUserId",
                    "openApiSign", "ip", "gps"};
            for (int i = 0; i < values.length; i++) {
                if (i != 1 && TextUtils.isEmpty(values[i])) return names[i];
            }
            return null;
        }
    }

    public void init(Context context, Bundle data, OcrLoginListener listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        final String missing = input instanceof InputData ? ((InputData) input).missing() : "inputData";
        loggedIn = missing == null ? data : null;
        main.post(() -> {
            if (missing == null) listener.onLoginSuccess();
            else listener.onLoginFailed("-20000", missing + " is missing");
        });
    }

    public void startActivityForOcr(Activity activity, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        if (loggedIn == null) {
            main.post(() -> listener.onFinish("-3", "not logged in"));
            return;
        }
        final EditText name = new EditText(activity);
        name.setHint("姓名");
        name.setSingleLine();
        final EditText number = new EditText(activity);
        number.setHint("身份证号");
        number.setSingleLine();
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(number);
        String title = loggedIn.getString("title_bar_content");
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(form)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onFinish("-2", "cancelled"))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String n = name.getText().toString().trim();
                    String c = number.getText().toString().trim().toUpperCase();
                    if (n.isEmpty() || !validIdNumber(c)) {
                        listener.onFinish("-1", "not a valid ID card");
                        return;
                    }
                    EXIDCardResult r = new EXIDCardResult();
                    r.name = n;
                    r.cardNum = c;
                    result = r;
                    listener.onFinish("0", "success");
                })
                .show();
    }

    public EXIDCardResult getResultReturn() {
        return result;
    }

    // 18 characters: 17 digits and a check character (0-9 or X) from the weighted sum mod 11.
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
