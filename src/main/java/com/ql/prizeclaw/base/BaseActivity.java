package com.ql.prizeclaw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ql.prizeclaw.util.ActivityRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the old line's screens. onCreate sets the content view from getLayoutId(), takes the
 * presenter from createPresenter() and runs initModules(). A screen with @Subscribe methods is
 * registered with EventBus for its lifetime. When the screen comes back to the front after it
 * was left (onRestart), resetFirstStart() runs; the first start does not call it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The class name, used as the tag of dialogs shown from this screen.
     */
    protected final String className = getClass().getSimpleName();

    private BasePresenter basePresenter;

    public abstract int getLayoutId();

    /**
     * Called once from onCreate, after the content view is set; null means no presenter.
     */
    public abstract BasePresenter createPresenter();

    public void initModules() {
    }

    /**
     * Runs when the screen is shown again after it was left.
     */
    public void resetFirstStart() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().add(this);
        setContentView(getLayoutId());
        basePresenter = createPresenter();
        initModules();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // a screen without @Subscribe methods gets no events
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        resetFirstStart();
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (basePresenter != null) {
            basePresenter.onDestroy();
            basePresenter = null;
        }
    }
}
