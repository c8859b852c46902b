// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMConversationType: the kinds of conversation (only group chats are used).
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
