/*
 * Holds one row of the pusher competition ranking as it is displayed: the name, the avatar and the
 * coins won.
 */
package com.ql.prizeclaw.model.entiy;

/**
 * One player of the pusher competition ranking and the coins won.
 */
public class PushRanker {
    private String nickname;
    private String avatar;
    /**
     * Coins won are held as an int, and the class does no sorting itself.
     */
    private int gold;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
