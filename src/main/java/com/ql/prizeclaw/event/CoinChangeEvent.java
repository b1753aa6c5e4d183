package com.ql.prizeclaw.event;

/**
 * Old-line bus event: coins (or debris points) changed by coin.
 */
public class CoinChangeEvent {

    private int code;
    private int coin;

    public CoinChangeEvent(int code, int coin) {
        this.code = code;
        this.coin = coin;
    }

    public int getCode() {
        return code;
    }

    public int getCoin() {
        return coin;
    }
}
