package com.ql.prizeclaw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the old line's pages: the view is inflated from getLayoutId(), the presenter comes
 * from createPresenter() and initModules() runs once the view exists (rootView set,
 * findViewById works). A page with @Subscribe methods is registered with EventBus while its
 * view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected final String className = getClass().getSimpleName();

    protected View rootView;

    private BasePresenter basePresenter;

    public abstract int getLayoutId();

    public abstract BasePresenter createPresenter();

    public void initModules() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        basePresenter = createPresenter();
        initModules();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // a page without @Subscribe methods gets no events
        }
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (basePresenter != null) {
            basePresenter.onDestroy();
            basePresenter = null;
        }
    }
}
