/*
 * String keys for Intent extras that carry a title, an invite type, a store product item and
 * address info between screens.
 */
package com.ql.prizeclaw.catchmodule.commom.constant;

public class IntentConts {

    public static String EXTRA_TITLE = "extra_title";
    public static String EXTRA_INVITE_TYPE = "extra_invite_type";
    public static String EXTRA_STORE_PRODUCT_ITEM = "extra_store_product_item";
    public static String EXTRA_ADDRESS_INFO = "extra_address_info";

}
