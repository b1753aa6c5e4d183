// Stand-in for RollViewPager's HintView, second modified copy (com.com.jude.rollviewpager): the
// page indicator shown over the pager, as com.jude.rollviewpager.HintView.
package com.com.jude.rollviewpager;

public interface HintView extends com.jude.rollviewpager.HintView {
}
