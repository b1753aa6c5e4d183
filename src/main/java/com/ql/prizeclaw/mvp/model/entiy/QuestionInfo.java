/*
 * Plain holder for one help entry: a title and its content text, with getters and setters only.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Help entry from config/issue.
 */
public class QuestionInfo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
