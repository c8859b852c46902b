// Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API), whose native core cannot load here.
// Replaces TIMCustomElem: a message element carrying the sender's own bytes.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
