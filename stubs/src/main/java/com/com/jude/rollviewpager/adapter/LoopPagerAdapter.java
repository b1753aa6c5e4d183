// Stand-in for RollViewPager's LoopPagerAdapter, second modified copy (com.com.jude.rollviewpager):
// the com.jude.rollviewpager one, for this copy's RollPagerView.
package com.com.jude.rollviewpager.adapter;

import com.com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends com.jude.rollviewpager.adapter.LoopPagerAdapter {

    public LoopPagerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }
}
