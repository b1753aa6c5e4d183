package com.ql.prizeclaw.catchmodule.model.bean;

/**
 * 中奖滚动 entry: who (nickname) caught what (name), with the catcher's image url.
 */
public class NotificationInfoBean {
    private String nickname;
    private String imageUrl;
    private String name;

    public NotificationInfoBean() {
    }

    public NotificationInfoBean(String nickname, String imageUrl, String name) {
        this.nickname = nickname;
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }
}
