/*
 * Holds one API domain string, which is exposed only through a getter.
 */
package com.ql.prizeclaw.mvp.model.bean;

public class ApiInfo {
    private String api_domain;
    public String getApi_domain() {
        return api_domain;
    }
}
