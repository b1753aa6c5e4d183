/*
 * Carries a code and a uri string, both fixed at construction, and offers no setter.
 */
package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 跳转广播
 *</pre>
 */
public class JumpEvent extends BaseEvent{

    private String uri;

    public JumpEvent(String code ,String uri){
        super(code);
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
