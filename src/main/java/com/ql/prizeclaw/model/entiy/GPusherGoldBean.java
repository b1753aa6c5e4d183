/*
 * Carries gold counts and a pair of long timestamps, start and finish, all printed by toString.
 */
package com.ql.prizeclaw.model.entiy;

import java.io.Serializable;

/**
 * 类描述：陪推金币数据
 */

public class GPusherGoldBean implements Serializable{
    private int now_gold;//当前金币数量
    private int cost_gold;//本轮消费
    private int gain_gold;//本轮获得
    /**
     * start and finish are longs, unlike the int timestamps in GPusherStartBean and
     * ConfigInfoBean, so they can hold millisecond values.
     */
    private long start;//时间戳
    private long finish;//时间戳

    @Override
    public String toString() {
        // Prints all five fields. For example, counts of 100, 20 and 5 with zero times give
        // GPusherGoldBean{now_gold=100, cost_gold=20, gain_gold=5, start=0, finish=0}.
        return "GPusherGoldBean{" +
                "now_gold=" + now_gold +
                ", cost_gold=" + cost_gold +
                ", gain_gold=" + gain_gold +
                ", start=" + start +
                ", finish=" + finish +
                '}';
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public int getNow_gold() {
        return now_gold;
    }

    public void setNow_gold(int now_gold) {
        this.now_gold = now_gold;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public int getGain_gold() {
        return gain_gold;
    }

    public void setGain_gold(int gain_gold) {
        this.gain_gold = gain_gold;
    }
}
