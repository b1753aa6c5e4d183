/*
 * View contract that receives a NewYearSignInConfig and a list of NewYearSignInItem entries
 * through two separate callbacks, with no fixed order between them.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInConfig;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInItem;

import java.util.List;

public interface NewYearSignInView extends IBaseView {
    void showSignInConfig(NewYearSignInConfig config);
    void showSignInItems(List<NewYearSignInItem> itemList);
}
