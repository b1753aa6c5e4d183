/*
 * View callbacks that either replace the displayed MyPackage list or add more entries to it.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;

import java.util.List;

public interface IMyPackageDataView extends IBaseView {
    void showPackages(List<MyPackage> list);

    void appendPackages(List<MyPackage> list);
}
