// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMConversation: a group chat; sending hands the message to the in-process listeners
// of the group's other members.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        int code;
        String desc;
        if (user == null) {
            code = TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (msg == null || msg.getElementCount() == 0) {
            code = TIMManager.ERR_INVALID_PARAMS;
            desc = "empty message";
        } else if (type == TIMConversationType.Group && !TIMGroupManager.getInstance().isMember(peer, user)) {
            code = TIMManager.ERR_NOT_MEMBER;
            desc = "not a member of group " + peer;
        } else {
            msg.sender = user;
            manager.deliver(peer, msg);
            code = 0;
            desc = null;
        }
        final int c = code;
        final String d = desc;
        TIMManager.post(() -> {
            if (cb == null) return;
            if (c == 0) cb.onSuccess(msg);
            else cb.onError(c, d);
        });
    }
}
