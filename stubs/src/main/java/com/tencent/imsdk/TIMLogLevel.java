// Stand-in for Tencent IM SDK v3 (legacy API)'s TIMLogLevel: how much the SDK logs.
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG
}
