/*
 * View callback that receives a DownLoadFileInfo describing a file downloaded from the network.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.DownLoadFileInfo;

public interface IDownLoadNetWorkFileView extends IBaseView {

    void showDownloadInfo(DownLoadFileInfo downLoadFileInfo);

}
