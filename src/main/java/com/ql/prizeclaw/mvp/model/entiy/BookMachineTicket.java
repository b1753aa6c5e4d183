package com.ql.prizeclaw.mvp.model.entiy;

/**
 * One book-machine ticket: its id, status (0 unused) and how long it books the machine.
 */
public class BookMachineTicket {
    private int tid;
    private int status;
    private int timelong;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimelong() {
        return timelong;
    }

    public void setTimelong(int timelong) {
        this.timelong = timelong;
    }
}
