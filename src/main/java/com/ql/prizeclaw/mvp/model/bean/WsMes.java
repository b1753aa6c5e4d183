package com.ql.prizeclaw.mvp.model.bean;

/**
 * Message with integer subject and classify and a String data payload that this class does not
 * parse.
 */
public class WsMes {

    private int subject;
    private int classify;
    private String data;

    public int getClassify() {
        return classify;
    }

    public String getData() {
        return data;
    }

    public int getSubject() {
        return subject;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // data is quoted, so a null payload prints as 'null'.
        return "WsMes{" +
                "subject=" + subject +
                ", classify=" + classify +
                ", data='" + data + '\'' +
                '}';
    }
}
