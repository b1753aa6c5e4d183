/*
 * Describes one recharge option as five int fields. ConfigInfoBean keeps a list of these plus one
 * fast_charge entry.
 */
package com.ql.prizeclaw.model.entiy;

import java.io.Serializable;

/**
 * 充值设置实体类
 */

public class PaySettingInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream id stable, so compatible field changes do not make
     * Java deserialization throw InvalidClassException, as it otherwise could when ConfigInfoBean
     * unparcels these.
     */
    private static final long serialVersionUID = 8470930536838013297L;
    /**
     * Every amount starts at 0, so an option with nothing set reports zero gold, price and
     * bonuses.
     */
    private int gold=0;//充值所得金币
    private int price=0;//充值面额
    private int plus_gold=0;//额外赠送金币数
    private int activity_plus_gold=0;//活动赠送金币数
    private int activity_status=0;//活动状态，1：正在进行中，0：已结束


    public int getPlus_gold() {
        return plus_gold;
    }

    public void setPlus_gold(int plus_gold) {
        this.plus_gold = plus_gold;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getActivity_plus_gold() {
        return activity_plus_gold;
    }

    public void setActivity_plus_gold(int activity_plus_gold) {
        this.activity_plus_gold = activity_plus_gold;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }
}
