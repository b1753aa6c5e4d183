package com.ql.prizeclaw.model.entiy;

/**
 * One message of the message dialog: the later line's messages/info bean; selected marks the one shown.
 */
public class MessageInfoBean extends com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
