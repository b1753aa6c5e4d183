package com.ql.prizeclaw.model.entiy;

/**
 * orders/pay_status result: status of the order.
 */
public class PayInfoBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
