// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMGroupTipsElem: a group tips element (member joined, quit, ...).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {

    public TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }
}
