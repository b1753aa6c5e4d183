/*
 * Numeric message identifiers for comparison elsewhere; note that MESSAGE_ID_2005 holds the
 * negative value -2005.
 */
package com.ql.prizeclaw.catchmodule.commom.constant;

public class MessageConst {

    public static final int MESSAGE_ID_7022 = 7022;
    public static final int MESSAGE_ID_7023 = 7023;
    public static final int MESSAGE_ID_2005 = -2005;
    public static final int MESSAGE_ID_300001 = 300001;

}
