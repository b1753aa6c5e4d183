// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMConversationType: kind of conversation peer.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
