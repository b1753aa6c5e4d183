package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.DownLoadFileInfo;
import com.ql.prizeclaw.mvp.view.IDownLoadNetWorkFileView;

import io.reactivex.observers.DisposableObserver;

/**
 * Downloads a file described by a DownLoadFileInfo; the view gets the info back, with filePath
 * set, once the file is saved. A failed download is only logged.
 */
public class DownLoadFilePresenter extends BasePresenter {

    private IDownLoadNetWorkFileView view;
    private ConfigModel configModel;

    public DownLoadFilePresenter(IDownLoadNetWorkFileView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    public void downLoadFile(DownLoadFileInfo info) {
        DisposableObserver<DownLoadFileInfo> observer = new DisposableObserver<DownLoadFileInfo>() {
            @Override
            public void onNext(DownLoadFileInfo downLoadFileInfo) {
                view.showDownloadInfo(downLoadFileInfo);
            }

            @Override
            public void onError(Throwable e) {
                TLog.log("downLoadFile failed " + e);
            }

            @Override
            public void onComplete() {
            }
        };
        configModel.downloadConfigFile(info, observer);
        addDisposable(observer);
    }
}
