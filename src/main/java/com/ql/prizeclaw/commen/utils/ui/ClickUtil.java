package com.ql.prizeclaw.commen.utils.ui;

/**
 * The same click guard as com.ql.prizeclaw.commen.utils.ClickUtil, under the package some callers
 * import; all methods are inherited from there.
 */
public class ClickUtil extends com.ql.prizeclaw.commen.utils.ClickUtil {
}
