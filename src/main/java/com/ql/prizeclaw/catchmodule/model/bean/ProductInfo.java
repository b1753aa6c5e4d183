package com.ql.prizeclaw.catchmodule.model.bean;

/**
 * products/info 的返回: 商品详情. Only the cover is read by the detail screen.
 */
public class ProductInfo {
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
