package com.ql.prizeclaw.ui.user.capturerecord;

import com.ql.prizeclaw.base.BaseFragment;

/**
 * The pages of the capture record tabs, by tab index: 0 all, 1 caught, 2 failed, 3 determined
 * failed; each page gets its index and the status that its tab asks the server for.
 */
public class CaptureRecordPageFactory {

    private static final int[] STATUS = {-1, 1, 0, 2};

    private CaptureRecordPageFactory() {
    }

    public static BaseFragment createPage(int index) {
        return CaptureRecordFragment.newInstance(index, STATUS[index]);
    }
}
