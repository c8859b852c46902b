/*
 * setStatusColor sizes the placeholder to the platform status bar height. It then sets the status
 * bar icon colour and layout flags on the window's decor view. The light flag is switched without
 * touching the other visibility flags already set.
 */
package com.example.kang_base.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The screens draw under a transparent status bar; a placeholder view takes its height.
 */
public class StatusBarView {
    public static void setStatusColor(Activity activity, View statusBarView, boolean lightOrBlackText) {
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            // A view with no layout params yet is left unsized, but the window flags are still
            // applied.
            if (params != null) {
                params.height = Util.getStatusBarHeight(activity);
                statusBarView.setLayoutParams(params);
            }
        }
        setStatusBarLightMode(activity, statusBarView, lightOrBlackText);
    }

    /**
     * isLight: dark icons on a light bar.
     */
    public static void setStatusBarLightMode(Activity activity, View statusBarView, boolean isLight) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = isLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // These layout flags let content extend under the status bar, which is why the placeholder
        // needs the bar's height.
        decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
