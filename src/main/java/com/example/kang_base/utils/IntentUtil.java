package com.example.kang_base.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

/**
 * Activity页面之间传参工具类
 *
 *
 */
public class IntentUtil {
    /**
     * 无参数跳页
     *
     * @param activity
     * @param target 目标Activity的class对象
     */
    public static void starActivity(Activity activity, Class<? extends Activity> target){
        if(activity != null){
            // -1 makes push call startActivity, so no onActivityResult comes back to the caller.
            push(activity, target, -1);
        }
    }

    /**
     * 以字符串带参数跳页
     *
     * @param activity
     * @param target 目标Activity的class对象
     * @param extraKey 键
     * @param extraValue 值
     */
    public static void startExtraActivity(Activity activity, Class<? extends Activity> target, String extraKey, String extraValue){
        if(activity != null){
            pushExtraStr(activity, target, extraKey, extraValue, -1);
        }
    }

    /**
     * 无参数跳页
     *
     * @param activity
     * @param target 目标Activity的class对象
     * @param request_code 请求码
     */
    public static void push(Activity activity, Class<? extends Activity> target, int request_code){
        if (activity == null) {
            return;
        }

        // Passing null makes getIntent build a fresh Intent, so no earlier extras carry over.
        Intent intent = getIntent(activity, target, null, -1);
        // Zero counts as a request code. Any negative value launches without waiting for a result.
        if (request_code >= 0) {
            activity.startActivityForResult(intent, request_code);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 跳页操作
     *
     * @param activity
     * @param target 目标Activity的class对象
     * @param extraKey 键
     * @param extraValue 值
     * @param request_code 请求码
     */
    public static void pushExtraStr(Activity activity, Class<? extends Activity> target, String extraKey, String extraValue, int request_code){
        if (activity == null) {
            return;
        }

        Intent intent = getIntent(activity, target, null, -1);
        intent.putExtra(extraKey, extraValue);
        if (request_code >= 0) {
            activity.startActivityForResult(intent, request_code);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 以实体类带参数跳页
     *
     * @param activity
     * @param target 目标Activity的class对象
     * @param extraKey 键
     * @param t 对象
     * @param <T> 泛型
     * @param request_code 请求码
     */
    public static <T> void pushExtraObj(Activity activity, Class<? extends Activity> target, String extraKey, T t , int request_code){
        if (activity == null) {
            return;
        }

        Intent intent = getIntent(activity, target, null, -1);
        // t must implement Serializable, or this cast throws ClassCastException. A null t is
        // stored as a null extra.
        intent.putExtra(extraKey, ((Serializable)t));
        if (request_code >= 0) {
            activity.startActivityForResult(intent, request_code);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 以实体类集合带参数跳页
     *
     * @param activity
     * @param target 目标Activity的class对象
     * @param extraKey 键
     * @param list 对象集合
     * @param <T> 泛型
     * @param request_code 请求码
     */
    public static <T> void pushExtraList(Activity activity, Class<? extends Activity> target, String extraKey, List<T> list , int request_code){
        if (activity == null) {
            return;
        }

        Intent intent = getIntent(activity, target, null, -1);
        // The List object itself must be Serializable, as ArrayList is. A non-serializable List
        // throws ClassCastException here.
        intent.putExtra(extraKey, ((Serializable)list));
        if (request_code >= 0) {
            activity.startActivityForResult(intent, request_code);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 获取Intent对象
     *
     * @param ctx
     * @param target 目标Activity的class对象
     * @param intent
     * @param inrequest_code
     * @return
     */
    public static Intent getIntent(Activity ctx, Class<? extends Activity> target,
                                   Intent intent, int inrequest_code) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass makes the intent explicit, so only target is launched.
        intent.setClass(ctx, target);
        return intent;
    }
}
