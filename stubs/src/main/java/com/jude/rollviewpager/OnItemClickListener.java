// Stand-in for RollViewPager's (Jude95) page click callback, first copy
// (com.jude.rollviewpager).
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
