/*
 * Adds a read-only int now_timestamp to the fields ListEntiy already has.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import com.ql.prizeclaw.mvp.model.bean.ListEntiy;

public class GameRecordListEntiy<T> extends ListEntiy<T> {
    private int now_timestamp;

    public int getNow_timestamp() {
        return now_timestamp;
    }
}
