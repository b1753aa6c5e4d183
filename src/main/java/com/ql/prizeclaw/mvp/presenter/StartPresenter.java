/*
 * Decides what the start screen shows from start info held by the config model, read synchronously
 * rather than through a network observer. When the info exists the view gets a file for the cached
 * start image plus the info's uri; when it is absent, or resolving the file throws, the view is
 * told the start data failed.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.utils.StorageUtils;
import com.ql.prizeclaw.model.ConfigModel;
import com.ql.prizeclaw.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.model.bean.StartInfoBean;
import com.ql.prizeclaw.mvp.view.IStartInfoView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class StartPresenter implements IStartPresenter {
    private IStartInfoView view;
    private ConfigModel configModel;
    private CompositeDisposable disposables;

    public StartPresenter(IStartInfoView view) {
        this.view = view;
        this.configModel = new ConfigModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadStartData() {
        StartInfoBean startInfo = configModel.getStartInfo();
        if (startInfo != null) {
            try {
                String fileName = "start.png";
                String dir = "catch";
                File file = StorageUtils.getOrCreateFile(dir, fileName);
                view.showStartImage(file, startInfo.getUri());
            } catch (Exception exception) {
                view.onStartDataFailed();
            }

        } else {
            view.onStartDataFailed();
        }

    }

    @Override
    public void detach() {
        disposables.clear();
    }
}
