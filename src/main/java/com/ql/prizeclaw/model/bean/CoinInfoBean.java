/*
 * Describes one coin entry: amounts, balance, ids, order and delivery numbers, payment details and
 * a classify code. All are plain fields with getters and setters.
 */
package com.ql.prizeclaw.model.bean;

import java.util.List;

/**
 * 钢镚记录对象
 */
public class CoinInfoBean {


    /**
     * gold : 50
     * create_time : 1519810404
     * goid : 1
     * type : 1
     * now_gold : 407
     * name : 钢镚订单（商城）
     * record_no :
     * delivery_order_no :
     */

    private int gold;
    /**
     * An int holding a seconds-scale time; the sample is 1519810404.
     */
    private int create_time;
    private int goid;
    /**
     * type is an int here, while CaptureInfoBean keeps its type as a String.
     */
    private int type;
    /**
     * The sample pairs gold 50 with now_gold 407; both are whole ints.
     */
    private int now_gold;
    private String name;
    private String record_no;
    /**
     * A single number, while delivery_record_no below holds a list of them.
     */
    private String delivery_order_no;
    private String pay_order;
    private int status;
    private String doll_name;
    /**
     * price is an int, so it cannot hold a fractional value.
     */
    private int price;
    /**
     * payway is a String, like the "wxpay" and "alipay" values in ConfigInfoBean's sample.
     */
    private String payway;
    private String prentice_name;
    /**
     * A list, so one entry can refer to several delivery record numbers; it is null until set.
     */
    private List<String> delivery_record_no;
    private int classify;//徒弟收益：1打折消费钢镚、2.提货、3.撬娃娃冻结钢镚、4.娃娃购买、5积分兑换、6.发货、7点对点钢镚转换支出、8.系统赠送、9.微信付款、10.参与青龙会、17.微信退款暂时不支持

    public int getNow_gold() {
        return now_gold;
    }

    public void setNow_gold(int now_gold) {
        this.now_gold = now_gold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getGoid() {
        return goid;
    }

    public void setGoid(int goid) {
        this.goid = goid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_order() {
        return pay_order;
    }

    public void setPay_order(String pay_order) {
        this.pay_order = pay_order;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDoll_name() {
        return doll_name;
    }

    public void setDoll_name(String doll_name) {
        this.doll_name = doll_name;
    }

    public String getRecord_no() {
        return record_no;
    }

    public void setRecord_no(String record_no) {
        this.record_no = record_no;
    }

    public String getDelivery_order_no() {
        return delivery_order_no;
    }

    public void setDelivery_order_no(String delivery_order_no) {
        this.delivery_order_no = delivery_order_no;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPrentice_name() {
        return prentice_name;
    }

    public void setPrentice_name(String prentice_name) {
        this.prentice_name = prentice_name;
    }

    /**
     * Returns the stored list itself, not a copy, so callers who edit it change this object.
     */
    public List<String> getDelivery_record_no() {
        return delivery_record_no;
    }

    public void setDelivery_record_no(List<String> delivery_record_no) {
        this.delivery_record_no = delivery_record_no;
    }

    /**
     * Returns the raw code; compare it against the values listed on the field, since nothing here
     * maps codes to names.
     */
    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }
}
