package com.ql.prizeclaw.commen.event;

/**
 * Posted when a push record's complaint has been filed (PushComplainDetailDialog), so the record
 * list marks its selected row as appealed. The code is kept as its decimal string.
 */
public class PusherRecordEvent extends BaseEvent {

    public PusherRecordEvent(int code) {
        super(String.valueOf(code));
    }
}
