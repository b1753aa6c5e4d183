/*
 * Groups two GiftPackageInfoBean entries, month_card and week_card, named after the keys in the
 * sample above.
 */
package com.ql.prizeclaw.model.bean;

public class CardBean {

    /**
     * month_card : {"aid":4,"expired_time":1523179854,"opened":true,"is_first":false}
     * week_card : {"aid":1,"expired_time":1522157932,"opened":false,"is_first":false}
     */

    private GiftPackageInfoBean month_card;
    /**
     * Same type as month_card; in the sample each card has aid, expired_time, opened and is_first.
     */
    private GiftPackageInfoBean week_card;

    public GiftPackageInfoBean getMonth_card() {
        return month_card;
    }

    public void setMonth_card(GiftPackageInfoBean month_card) {
        this.month_card = month_card;
    }

    public GiftPackageInfoBean getWeek_card() {
        return week_card;
    }

    public void setWeek_card(GiftPackageInfoBean week_card) {
        this.week_card = week_card;
    }

}
