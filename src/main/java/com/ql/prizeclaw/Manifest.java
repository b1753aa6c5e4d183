/*
 * Keeps the push-related permission names as string constants in a nested permission class, so
 * other code can refer to them without repeating the literals.
 */
package com.ql.prizeclaw;

public final class Manifest {

    public final static class permission {
        public static final java.lang.String c2dMessagePermission = "com.ql.prizeclaw.permission.C2D_MESSAGE";
        public static final String messagePermission = "com.ql.prizeclaw.push.permission.MESSAGE";
        public static final String mipushReceivePermission = "com.ql.prizeclaw.permission.MIPUSH_RECEIVE";
    }
}
