/*
 * Describes one pay channel option. The constructor fixes only the title and id. The description,
 * selected flag and the four cash-activity numbers start at null, false and 0 until their setters
 * are called. Each bonus amount and its status are separate ints, so an amount can be non-zero
 * while its status field says otherwise; callers read both.
 */
package com.ql.prizeclaw.mvp.model.bean;

/**
 * A pay channel choice: title, id (1 WeChat, 2 Alipay, 3 cash), a description, the selected flag
 * and the gold/diamond bonus the cash activity gives with its status.
 */
public class PayTypeBean {
    private String title;
    private int id;
    private String des;
    /**
     * Changed only by setSelected; nothing in this class clears the flag on other instances, so
     * keeping a single choice selected is up to the caller.
     */
    private boolean selected;
    /**
     * Gold amount of the cash activity, read together with activity_paycash_gold_status.
     */
    private int activity_paycash_gold;
    private int activity_paycash_gold_status;
    /**
     * Diamond amount, paired with activity_paycash_diamonds_status in the same way as the gold
     * fields.
     */
    private int activity_paycash_diamonds;
    private int activity_paycash_diamonds_status;

    /**
     * Only title and id are required; every other field keeps its Java default until set.
     */
    public PayTypeBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getActivity_paycash_gold() {
        return activity_paycash_gold;
    }

    public void setActivity_paycash_gold(int activity_paycash_gold) {
        this.activity_paycash_gold = activity_paycash_gold;
    }

    public int getActivity_paycash_gold_status() {
        return activity_paycash_gold_status;
    }

    public void setActivity_paycash_gold_status(int activity_paycash_gold_status) {
        this.activity_paycash_gold_status = activity_paycash_gold_status;
    }

    public int getActivity_paycash_diamonds() {
        return activity_paycash_diamonds;
    }

    public void setActivity_paycash_diamonds(int activity_paycash_diamonds) {
        this.activity_paycash_diamonds = activity_paycash_diamonds;
    }

    public int getActivity_paycash_diamonds_status() {
        return activity_paycash_diamonds_status;
    }

    public void setActivity_paycash_diamonds_status(int activity_paycash_diamonds_status) {
        this.activity_paycash_diamonds_status = activity_paycash_diamonds_status;
    }
}
