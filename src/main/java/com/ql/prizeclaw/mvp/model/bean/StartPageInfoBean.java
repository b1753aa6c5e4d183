package com.ql.prizeclaw.mvp.model.bean;

import java.io.Serializable;

/**
 * description：启动页广告Bean
 */

public class StartPageInfoBean implements Serializable {

    /**
     * Serializable, so these field names and types make up the serialized form; with no
     * serialVersionUID declared, one is computed from the class.
     */
    private String image_url;
    private String uri;

    public String getImage_url() {
        return image_url;
    }

    public String getUri() {
        return uri;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "StartPageInfoBean{" +
                "image_url='" + image_url + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
