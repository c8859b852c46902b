// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMCallBack: the answer of an IM call that returns no value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
