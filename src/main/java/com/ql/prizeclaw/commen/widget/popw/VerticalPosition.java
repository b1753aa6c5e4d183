/*
 * Source-only annotation holding five int codes, 0 to 4, that name vertical placement choices.
 */
package com.ql.prizeclaw.commen.widget.popw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {
    int CENTER=0;//中心
    int ABOVE=1;//上方
    int BELOW=2;//下方
    int ALIGN_TOP=3;//顶部对齐
    int ALIGN_BOTTOM=4;//底部对齐
}
