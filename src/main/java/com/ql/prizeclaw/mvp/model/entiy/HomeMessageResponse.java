/*
 * Wraps one HomeMessageBean under announce_records; getAnnounce_records returns null until it is
 * set or filled by reflection.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class HomeMessageResponse {
    /**
     * announce_records : {"amid":"180101145162","content":"匿名  领取了无忧无愁抱枕","title":"19点58分"}
     */

    private HomeMessageBean announce_records;

    public HomeMessageBean getAnnounce_records() {
        return announce_records;
    }

    public void setAnnounce_records(HomeMessageBean announce_records) {
        this.announce_records = announce_records;
    }
}
