/*
 * Contract a login fragment's host provides: shared account and auth code, step switching and
 * closing.
 */
package com.ql.prizeclaw.integrate.fragment;

/**
 * 描述: 容器界面接口
 */
public interface FragmentContainerView {
    String getAccount();

    String getAuthCode();

    void setAuthCode(String authCode);

    void setStep(int step);

    void closePage();

    void setAccount(String key);
}
