/*
 * Shows a long-duration toast centred on screen, and does nothing if the context is null or the
 * text is null or empty.
 */
package com.example.kang_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * @description: Toast的居中显示
 */
public class ToastUtil {

    /**
     * @param mContext Context对象
     * @param mText    居中显示的提示文本
     * @Description:  Toast 居中
     */
    public static void showToast(Context mContext, String mText) {
        if (mContext == null || TextUtils.isEmpty(mText)) {
            return;
        }
        Toast toast = Toast.makeText(mContext, mText, Toast.LENGTH_LONG);
        // Zero offsets keep the toast at the exact centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
