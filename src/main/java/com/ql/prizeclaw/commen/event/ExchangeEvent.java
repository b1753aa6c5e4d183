/*
 * Carries only a code, which is passed up to BaseEvent.
 */
package com.ql.prizeclaw.commen.event;

public class ExchangeEvent extends BaseEvent {

    public ExchangeEvent(String code) {
        super(code);
    }
}
