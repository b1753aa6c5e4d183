/*
 * Releases references that the system input method manager keeps to views of a given context, by
 * reading three of its private fields through reflection and setting to null each one whose view
 * belongs to that context.
 */
package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 解决InputMethodManager造成的内存泄漏
 */
public class InputMethodManagerUtils {

    public static void clearInputMethodViews(Context mContext) {
        if (mContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        //清楚最后保存的view
        String[] fields = new String[]{
                "mCurRootView", "mServedView", "mNextServedView"
        };
        for (String name : fields) {
            try {
                Field field = imm.getClass().getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                final Object view = field.get(imm);
                // Null and non-View values are skipped; a view of any other context ends the whole
                // method, so fields after it are not checked.
                if (view != null && view instanceof View) {
                    if (((View) view).getContext() == mContext) {
                        field.set(imm, null);
                    }
                    else {
                        return;
                    }
                }
            }
            catch (Throwable e) {
                // A missing or inaccessible field only prints the error and moves on to the next
                // name.
                e.printStackTrace();
            }
        }
    }
}
