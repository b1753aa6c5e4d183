package com.ql.prizeclaw.model.entiy;

/**
 * One user of the withdraw list: rank number, nickname and the cash withdrawn (yuan).
 */
public class WithdrawUser {
    private int number;
    private String nickname;
    private double cash;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
