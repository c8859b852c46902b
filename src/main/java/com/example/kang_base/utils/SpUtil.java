/*
 * Wraps the app's default SharedPreferences behind one lazily created shared instance, fetching
 * the preferences again on every call rather than caching them. Each setter writes a single key
 * through a new editor and commits it, returning whether the write succeeded. Getters read with
 * fixed defaults: "" for strings, 0 for ints and longs, and false for booleans except getBoolean1,
 * which uses true.
 */
package com.example.kang_base.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.kang_base.MyApplication;

/**
 * @description: SharePrefrencce工具类，数据存取用
 */
public class SpUtil {

    private static SpUtil mSpUtil = null;

    private SpUtil() {

    }

    /**
     * 创建对象
     */
    public static SpUtil getInstance() {
        // Created on the first call and reused for every later one.
        if (mSpUtil == null) {
            mSpUtil = new SpUtil();
        }
        return mSpUtil;
    }

    protected SharedPreferences getMySharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.myApplication);
    }

    /**
     * @Title: RemoveKey
     * @Description: 删除指定键的数据
     */
    public void RemoveKey(String key) {
        if (key != null) {
            // commit writes synchronously; a null key is skipped rather than passed to the editor.
            getMySharedPreferences().edit().remove(key).commit();
        }
    }

    public boolean setString(String key, String val) {
        return getMySharedPreferences().edit().putString(key, val).commit();
    }

    /**
     * @Title: getString
     * @Description: 获取数据
     */
    public String getString(String key) {
        // A missing key returns "", so an absent value and a stored empty string look the same to
        // callers.
        return getMySharedPreferences().getString(key, "");
    }

    /**
     * @param defValue 数据默认返回值
     * @Description: 获取数据
     */
    public String getString(String key, String defValue) {
        return getMySharedPreferences().getString(key, defValue);
    }

    public boolean setInt(String key, int val) {
        return getMySharedPreferences().edit().putInt(key, val).commit();
    }

    public int getInt(String key) {
        // A missing key returns 0, indistinguishable from a stored 0.
        return getMySharedPreferences().getInt(key, 0);
    }

    public boolean setLong(String key, long val) {
        return getMySharedPreferences().edit().putLong(key, val).commit();
    }

    public long getLong(String key) {
        return getMySharedPreferences().getLong(key, 0);
    }

    public boolean setBool(String key, boolean val) {
        return getMySharedPreferences().edit().putBoolean(key, val).commit();
    }

    public boolean getBool(String key) {
        return getMySharedPreferences().getBoolean(key, false);
    }

    public boolean getBoolean(String key) {
        return getMySharedPreferences().getBoolean(key, false);
    }

    /**
     * Unlike getBool and getBoolean, an unset key reads as true here.
     */
    public boolean getBoolean1(String key) {
        return getMySharedPreferences().getBoolean(key, true);
    }

    public boolean setBoolean(String key, boolean val) {
        return getMySharedPreferences().edit().putBoolean(key, val).commit();
    }

}
