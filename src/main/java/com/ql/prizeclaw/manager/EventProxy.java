/*
 * Thin static wrapper over the default EventBus instance that makes register and unregister safe
 * to repeat.
 */
package com.ql.prizeclaw.manager;

import org.greenrobot.eventbus.EventBus;

public class EventProxy {

    public static void post(Object eventType) {
        EventBus.getDefault().post(eventType);
    }

    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so the check guards repeat
        // calls.
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber);
    }
}
