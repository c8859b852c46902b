package com.example.kang_base;

import android.app.Application;

/**
 * The app's Application. Its static fields are read across the app: the context for preferences
 * and requests, and the shop type sent with every request.
 */
public class MyApplication extends Application {
    public static MyApplication myApplication;
    /**
     * CLOUD_MASTER, CLOUD_SHOP, GENERAL_SHOP, or null before the shop info is known.
     */
    public static String mShopType;
    public static boolean mIsFristShopType;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }
}
