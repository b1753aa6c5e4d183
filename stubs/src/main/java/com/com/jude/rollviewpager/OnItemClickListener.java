// Stand-in for RollViewPager's (Jude95) page click callback, second modified copy
// (com.com.jude.rollviewpager): as com.jude.rollviewpager.OnItemClickListener.
package com.com.jude.rollviewpager;

public interface OnItemClickListener extends com.jude.rollviewpager.OnItemClickListener {
}
