/*
 * Pairs two Card values, month_card and week_card; ActConfigBean holds one of these as
 * card_setting. Both are null until set.
 */
package com.ql.prizeclaw.model.entiy;

/**
 * Description： 月卡 周卡设置
 */
public class CardSetting{

    private Card month_card;

    private Card week_card;

    public Card getMonth_card() {
        return month_card;
    }

    public void setMonth_card(Card month_card) {
        this.month_card = month_card;
    }

    public Card getWeek_card() {
        return week_card;
    }

    public void setWeek_card(Card week_card) {
        this.week_card = week_card;
    }
}
