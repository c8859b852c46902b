// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMElemType: the kinds of message element (only custom elements are used).
package com.tencent.imsdk;

public enum TIMElemType {
    Custom
}
