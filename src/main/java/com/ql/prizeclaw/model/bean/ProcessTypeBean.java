package com.ql.prizeclaw.model.bean;

/**
 * One step of a delivery or erroneous-report timeline: its text and time; type 2 marks the step
 * that carries the express company and number (DeliveryTypeAdapter), reason is shown on the first
 * step of a report (ErroneousTypeAdapter). Members = what those adapters read.
 */
public class ProcessTypeBean {
    private int type;
    private String text;
    private String time;
    private String company;
    private String number;
    private String reason;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
