package com.ql.prizeclaw.widget.dialog;

/**
 * The old line's waiting dialog of LoadingDialog (the spinner with a text under it) under its
 * own name, which it is shown under; its screens dismiss it themselves.
 */
public class LoadingDialog2 extends LoadingDialog {

    public static LoadingDialog2 newInstance() {
        return newInstance(null);
    }

    public static LoadingDialog2 newInstance(String text) {
        return withText(new LoadingDialog2(), text);
    }
}
