package com.ql.prizeclaw.ui.user.myparcel;

import com.ql.prizeclaw.base.BaseFragment;

/**
 * The pages of the user's own prize tabs: source 1 caught, 2 store, 3 activity (uid 0 is the
 * session's user).
 */
public class TabFragmentFactory {

    private TabFragmentFactory() {
    }

    public static BaseFragment create(int source) {
        return MyParcelFragment.newInstance(0, source);
    }
}
