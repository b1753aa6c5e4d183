// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMElemType: kind of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text,
    GroupTips
}
