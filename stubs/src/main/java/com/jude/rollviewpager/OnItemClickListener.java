// Stand-in for RollViewPager's (Jude95) page click callback, first copy
// (com.jude.rollviewpager). Some callers implement the shortened name a(int), so both names
// are declared and each delegates to the other by default; implement one of them.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    default void onItemClick(int position) {
        a(position);
    }

    default void a(int position) {
    }
}
