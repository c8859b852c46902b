// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMElem: one element of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
