// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMElem: one element (text, tips, ...) of a message.
package com.tencent.imsdk;

public class TIMElem {

    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
