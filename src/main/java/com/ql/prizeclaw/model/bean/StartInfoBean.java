/*
 * Holds an image URL and a uri string. Because it is Serializable, it can be placed in a Bundle or
 * Intent extra as one value.
 */
package com.ql.prizeclaw.model.bean;

import java.io.Serializable;

public class StartInfoBean implements Serializable{
    private String image_url;
    private String uri;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
