package com.ql.prizeclaw.model.entiy;

/**
 * One time range of the pusher competition, start and end in seconds.
 */
public class CompetitionTime {
    private int start_time;
    private int end_time;

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
}
