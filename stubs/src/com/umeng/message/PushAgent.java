// Stand-in for Umeng push (com.umeng.message): the real SDK registers aliases with its maker's servers.
// Here the device's aliases are kept in memory and each call answers through its callback.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent sInstance;
    private final Map<String, String> mAliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        mAliases.put(type, alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean had = alias != null && alias.equals(mAliases.get(type));
        if (had) {
            mAliases.remove(type);
        }
        callBack.onMessage(had, alias);
    }
}
