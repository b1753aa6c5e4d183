/*
 * View callback that receives a list of HuopinMsg award messages to display.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;

import java.util.List;

public interface IHpAwardMessageView extends IBaseView {
    void showAwardMessages(List<HuopinMsg> messageInfos);
}
