/*
 * Callback through which an implementer is asked to navigate back.
 */
package com.ql.prizeclaw.integrate.lisenter;

public interface IGoBackListener {
    void goBack();
}
