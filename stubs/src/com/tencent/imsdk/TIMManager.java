// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMManager: keeps the logged-in user and the message listeners of this process.
// A group message reaches every listener registered by another user who has joined that group,
// on the main thread, as the SDK answers; the sender's own listeners do not get it back.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_INVALID_PARAMS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_MEMBER = 10007;

    private static final TIMManager sInstance = new TIMManager();
    private static Handler sMain;

    private volatile String loginUser;
    private final List<Registered> listeners = new CopyOnWriteArrayList<>();

    private static final class Registered {
        final String owner;
        final TIMMessageListener listener;

        Registered(String owner, TIMMessageListener listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    public static TIMManager getInstance() {
        return sInstance;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            answer(cb, ERR_INVALID_PARAMS, "identifier and userSig are required");
            return;
        }
        loginUser = identifier;
        answer(cb, 0, null);
    }

    public void logout(TIMCallBack cb) {
        if (loginUser == null) {
            answer(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loginUser = null;
        answer(cb, 0, null);
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(new Registered(loginUser, listener));
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    String getLoginUser() {
        return loginUser;
    }

    void deliver(String groupId, TIMMessage msg) {
        for (Registered r : listeners) {
            if (r.owner == null || r.owner.equals(msg.sender)) continue;
            if (!TIMGroupManager.getInstance().isMember(groupId, r.owner)) continue;
            post(() -> r.listener.onNewMessages(Collections.singletonList(msg)));
        }
    }

    static void answer(TIMCallBack cb, int code, String desc) {
        if (cb == null) return;
        post(() -> {
            if (code == 0) cb.onSuccess();
            else cb.onError(code, desc);
        });
    }

    static synchronized void post(Runnable r) {
        if (sMain == null) sMain = new Handler(Looper.getMainLooper());
        sMain.post(r);
    }
}
