package com.ql.prizeclaw.ui.user.otherparcel;

import com.ql.prizeclaw.base.BaseFragment;

/**
 * The pages of another user's prize tabs: source 1 caught, 2 store, 3 activity.
 */
public class ParcelFragmentFactory {

    private ParcelFragmentFactory() {
    }

    public static BaseFragment newInstance(int uid, int source) {
        return OtherParcelFragment.newInstance(uid, source);
    }
}
