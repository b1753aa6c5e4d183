// Stand-in for FlycoTabLayout's tab callback. Callers use the shortened names too: a(int) is
// onTabReselect and b(int) is onTabSelect; they delegate to the real names.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    default void a(int position) {
        onTabReselect(position);
    }

    default void b(int position) {
        onTabSelect(position);
    }
}
