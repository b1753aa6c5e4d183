package com.ql.prizeclaw.utils;

/**
 * The old line's open screens: the same registry as util.ActivityRegistry.
 */
public class ActivityRegistry {

    private ActivityRegistry() {
    }

    public static com.ql.prizeclaw.util.ActivityRegistry getInstance() {
        return com.ql.prizeclaw.util.ActivityRegistry.getInstance();
    }
}
