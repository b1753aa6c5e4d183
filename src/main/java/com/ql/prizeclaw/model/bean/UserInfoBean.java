package com.ql.prizeclaw.model.bean;

/**
 * The old line's user (uid, nickname, avatar, invite code, coins): the fields of
 * model.entiy.UserInfoBean.
 */
public class UserInfoBean extends com.ql.prizeclaw.model.entiy.UserInfoBean {

    /**
     * Dolls this user has won (the player panel of a room shows it).
     */
    private int doll_number;

    public int getDoll_number() {
        return doll_number;
    }
}
