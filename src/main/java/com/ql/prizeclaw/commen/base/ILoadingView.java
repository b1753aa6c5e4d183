/*
 * Contract for showing and hiding a loading dialog, exposing it, and showing a message.
 */
package com.ql.prizeclaw.commen.base;

public interface ILoadingView {

    void showLoading(String title, boolean is_cancelable);

    void hideLoading();

    void showMessage(String message);

    BaseDialog getLoadingDialog();

}
