/*
 * Shows the new-year sign-in dialog: a five-column grid of sign-in days, plus the number of
 * consecutive days and the gold total. Both presenters are built in createPresenter, and initViews
 * picks one based on the stored sign-in status. Results come back through showSignInConfig and
 * showSignInItems. A sign-in error with code -2018 falls back to loading the config. Closing posts
 * the home close event from dismiss(), or from onDestroy if dismiss() was not used.
 */
package com.ql.prizeclaw.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.adapter.NewYearSignInAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HomeViewDialogEvent;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInConfig;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInItem;
import com.ql.prizeclaw.mvp.presenter.NewYearSignInConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.NewYearSignInPresenter;
import com.ql.prizeclaw.mvp.view.NewYearSignInView;

import java.util.List;

public class NewYearSignInDialog extends BaseDialog implements NewYearSignInView,View.OnClickListener {

    private TextView signSumView;
    private TextView signGoldView;
    private RecyclerView recyclerView;
    private NewYearSignInPresenter signInPresenter;
    private NewYearSignInConfigPresenter configPresenter;
    private NewYearSignInAdapter adapter;

    public static NewYearSignInDialog newInstance() {
        return new NewYearSignInDialog();
    }

    private void initRecycler(){
        // Starts with no data. showSignInItems fills it later through setNewData.
        adapter = new NewYearSignInAdapter(R.layout.item_new_year_sign_in,null);
        // Five items per row.
        GridLayoutManager layoutManagers = new GridLayoutManager(getActivity(),5);
        recyclerView.setLayoutManager(layoutManagers);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.close).setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.rv_today_clock);
        signSumView = rootView.findViewById(R.id.tv_sign_sum);
        signGoldView = rootView.findViewById(R.id.tv_sign_gold);
        initRecycler();
        // Signed already today (1): the progress is loaded. Otherwise the user signs now.
        if(new ConfigModelImpl().getSignInStatus() == 1) {
            // Both presenters are dereferenced here, so createPresenter must have run before
            // initViews.
            configPresenter.loadSignInConfig();
        }else{
            signInPresenter.loadSignInData();
        }
    }

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
            // Set before the listener runs, so onDestroy does not post the close event a second
            // time.
            dismissed = true;
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_year_sign_in;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close) {
            dismiss();
        }
    }



    @Override
    public IBasePresenter createPresenter() {
        configPresenter = new NewYearSignInConfigPresenter(this);
        signInPresenter = new NewYearSignInPresenter(this);
        // Returns null, so the base class manages no presenter. Both presenters are released by
        // hand in onDestroy.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (configPresenter != null) {
            configPresenter.destroy();
            configPresenter = null;
        }
        if (signInPresenter != null) {
            signInPresenter.destroy();
            signInPresenter = null;
        }
        // Posts only when the dialog ended without dismiss(), which already posted the event.
        if(!dismissed && getActivity() instanceof MainActivity){
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the time of the latest resume, in milliseconds, under act_new_year_sign_in in
        // other_info_file. commit() writes synchronously.
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("other_info_file");
        editor.putLong("act_new_year_sign_in",System.currentTimeMillis());
        editor.commit();
    }

    @Override
    public void showSignInConfig(NewYearSignInConfig config) {
        // Both strings are filled from the config: consecutive days into one and the award sum
        // into the other.
        signSumView.setText(UIUtil.formatString(getActivity(), R.string.app_new_year_sign_time,config.getContinue_days()));
        signGoldView.setText(UIUtil.formatString(getActivity(), R.string.app_new_year_sign_gold,config.getAward_sum()));
    }

    @Override
    public void showSignInItems(List<NewYearSignInItem> items) {
        adapter.setNewData(items);
    }

    @Override
    public void showError(BaseBean info) {
        // An error with code -2018 is not shown. The config is loaded instead, the same path as
        // the status-1 branch of initViews. All other errors go to the interface default.
        if(info.getC() == -2018){
            configPresenter.loadSignInConfig();
        }else{
            NewYearSignInView.super.showError(info);
        }
    }
}
