/*
 * Shows a static explanation screen that only inflates its layout; it has no presenter, and its
 * view setup, click handling and data loading do nothing.
 */
package com.ql.prizeclaw.b.fragment;

import android.view.View;

import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;

public class BPkgHwExplainFragment extends BaseFragment implements View.OnClickListener
{
    public static BPkgHwExplainFragment newInstance()
    {
        return new BPkgHwExplainFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.b_pkg_app_fragment_explain_hw;
    }

    @Override
    public IBasePresenter createPresenter()
    {
        return null;
    }

    @Override
    public void initViews()
    {
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void loadData(boolean isVisibleToUser)
    {
    }
}
