package com.ql.prizeclaw.model.bean;

/**
 * One banner of the old line: its picture and the link it opens.
 */
public class BannerInfoBean {
    private String image_url;
    private String uri;

    public String getImage_url() {
        return image_url;
    }

    public String getUri() {
        return uri;
    }
}
