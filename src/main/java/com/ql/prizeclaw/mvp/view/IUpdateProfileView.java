/*
 * View callback told, without data, that the profile was updated.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IUpdateProfileView extends IBaseView {
    void onProfileUpdated();
}
