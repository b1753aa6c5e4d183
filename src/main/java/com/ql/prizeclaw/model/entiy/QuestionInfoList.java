/*
 * Holds QuestionInfo items, a type from the mvp.model.entiy package, in olist; the list is null
 * until setOlist is called.
 */
package com.ql.prizeclaw.model.entiy;

import com.ql.prizeclaw.mvp.model.entiy.QuestionInfo;

import java.util.List;

public class QuestionInfoList {
    private List<QuestionInfo> olist;

    public List<QuestionInfo> getOlist() {
        return olist;
    }

    public void setOlist(List<QuestionInfo> olist) {
        this.olist = olist;
    }
}
