/*
 * Pairs a list of DollInfoBean with an int coin count. The list stays null until set.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

public class MyUserDataBean {
    /**
     * Not initialised, unlike DollBean.olist.
     */
    private List<DollInfoBean> dolls;
    private int coins;

    public List<DollInfoBean> getDolls() {
        return dolls;
    }

    public void setDolls(List<DollInfoBean> dolls) {
        this.dolls = dolls;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
