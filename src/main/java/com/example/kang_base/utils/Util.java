/*
 * Static helpers shared across the screens: pixel conversion and screen size, Glide image loading,
 * money formatting, dialogs, keyboard handling, clipboard, bitmap export, package version, network
 * state and MD5 hashing. No method keeps state between calls. ScreenUtil and AppUtils forward to
 * these helpers, and StatusBarView takes its status bar height from here.
 */
package com.example.kang_base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;

public class Util {
    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating so a positive result rounds to the nearest pixel: 3dp at
        // density 1.5 is 4.5 + 0.5 = 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int[] getWindowWidthAndHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the height then reads 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showNetImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Rounds the corners by radiusDp; a corner whose flag is true stays square.
     */
    public static void showNetImgCorner(Context context, ImageView imageView, String url, int radiusDp,
                                        boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // The radius is converted from dp to px first, so it scales with screen density.
        float r = dip2px(context, radiusDp);
        // CenterCrop runs before rounding, so the corners cut the cropped image.
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, hence
        // rightBottom comes before leftBottom.
        Glide.with(context).load(url).transform(new CenterCrop(), new GranularRoundedCorners(leftTop ? 0 : r,
                rightTop ? 0 : r, rightBottom ? 0 : r, leftBottom ? 0 : r)).into(imageView);
    }

    public static String bigDecimalToTwo(BigDecimal value) {
        // Rounds HALF_UP to two places: 2.345 gives "2.35", 2.344 gives "2.34", 5 gives "5.00",
        // and null gives "0.00".
        return value == null ? "0.00" : value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static void scribing(TextView textView, String text) {
        textView.setText(text);
        // ORs the strike-through bit into the existing paint flags, so anti-aliasing and the other
        // flags stay set.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static Dialog createLoadingDialog(Context context, String msg, boolean isCancelOutSide) {
        return DialogUtil.createLoadingDialog(context, msg, isCancelOutSide);
    }

    public static Dialog createNetBadDialog(Activity activity, String msg, boolean cancelable) {
        // A null listener on the positive button just dismisses the dialog.
        return new AlertDialog.Builder(activity).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText.
     */
    public static void hideKeyboard(MotionEvent event, View focused, Activity activity) {
        if (focused instanceof EditText) {
            Rect rect = new Rect();
            focused.getGlobalVisibleRect(rect);
            // Only a touch outside the visible area of the focused field closes the keyboard;
            // touches inside it do nothing.
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                closeInput(activity);
                try {
                    // Looks up a public no-argument method named hideKeyBordCallBack on the
                    // activity's class or its superclasses and calls it after the keyboard is
                    // hidden. Any failure to find or call it is ignored.
                    Method callBack = activity.getClass().getMethod("hideKeyBordCallBack");
                    callBack.invoke(activity);
                } catch (Exception ignored) {
                    // Only the app's base screens have the callback.
                }
            }
        }
    }

    public static void closeInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // There is nothing to hide when no view holds focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the bytes, so the returned array stays
        // usable.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Writes the bitmap to file as a quality-100 JPEG, closing the file on errors too, and lists
     * it in the gallery once: a file on public storage (scanInPlace) is handed to the media
     * scanner where it lies, any other file is copied into MediaStore under the given title.
     */
    public static void saveJpegToGallery(Context context, Bitmap bitmap, File file, boolean scanInPlace, String title) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        if (scanInPlace) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } else {
            // insertImage copies the file into MediaStore with an empty description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), title, "");
        }
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns an empty version name when package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags. NameNotFoundException becomes
            // null for the two callers above.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNetworkOpen(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Two lowercase hex digits per byte, with a leading zero where needed, give a
                // 32-character hash.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // On failure the result is the decimal String.hashCode, which has a different format
            // from the hex digest; for example, "abc" gives "96354".
            return String.valueOf(text.hashCode());
        }
    }
}
