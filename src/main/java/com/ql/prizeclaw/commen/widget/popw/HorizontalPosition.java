/*
 * Source-only annotation holding five int codes, 0 to 4, that name horizontal placement choices.
 */
package com.ql.prizeclaw.commen.widget.popw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {
    int CENTER=0;
    int LEFT=1;
    int RIGHT=2;
    int ALIGN_LEFT=3;
    int ALIGN_RIGHT=4;
}
