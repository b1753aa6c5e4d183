package com.ql.prizeclaw.model.entiy;

import java.util.List;

/**
 * A page of messages; number is the newest message id.
 */
public class MessageInfoList {
    private List<MessageInfoBean> olist;
    private int number;

    public List<MessageInfoBean> getOlist() {
        return olist;
    }

    public void setOlist(List<MessageInfoBean> olist) {
        this.olist = olist;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
