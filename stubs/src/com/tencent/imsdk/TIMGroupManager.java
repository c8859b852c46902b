// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMGroupManager: keeps, in this process, which users have joined which group.
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager sInstance = new TIMGroupManager();
    private final Map<String, Set<String>> members = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return sInstance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.answer(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupId)) {
            TIMManager.answer(cb, TIMManager.ERR_INVALID_PARAMS, "empty group id");
        } else {
            synchronized (members) {
                Set<String> users = members.get(groupId);
                if (users == null) members.put(groupId, users = new HashSet<>());
                users.add(user);
            }
            TIMManager.answer(cb, 0, null);
        }
    }

    boolean isMember(String groupId, String user) {
        synchronized (members) {
            Set<String> users = members.get(groupId);
            return users != null && users.contains(user);
        }
    }
}
