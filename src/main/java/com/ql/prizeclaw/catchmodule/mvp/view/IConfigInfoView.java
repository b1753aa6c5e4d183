/*
 * View that receives one ConfigInfoBean and shows it to the user.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.ConfigInfoBean;
import com.ql.prizeclaw.commen.base.IBaseView;

public interface IConfigInfoView extends IBaseView{
    void showConfig(ConfigInfoBean configInfoBean);
}
