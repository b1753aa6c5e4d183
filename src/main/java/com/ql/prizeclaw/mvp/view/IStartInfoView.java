/*
 * View callbacks that receive a start image as a File with its URL, or report a failure.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

import java.io.File;

public interface IStartInfoView extends IBaseView {
    void showStartImage(File file, String url);

    void onStartDataFailed();
}
