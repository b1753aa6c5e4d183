/*
 * Holds a single int, now_point, such as the sample's 1066, behind a getter and setter.
 */
package com.ql.prizeclaw.model.bean;

public class DebrisNumberInfoBean {

    /**
     * now_point : 1066
     */

    private int now_point;

    public int getNow_point() {
        return now_point;
    }

    public void setNow_point(int now_point) {
        this.now_point = now_point;
    }

}
