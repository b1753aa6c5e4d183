/*
 * Holds three string codes, "0", "1" and "2", as shared constants.
 */
package com.ql.prizeclaw.integrate.constant;

public interface ShareConst {
	String typeZero = "0";
	String typeOne = "1";
	String typeTwo = "2";
}
