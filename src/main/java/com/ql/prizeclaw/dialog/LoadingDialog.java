/*
 * Shows a spinning indicator with optional text beneath it. The text is passed in the arguments at
 * creation and can be changed later with setMessage. initViews sets the window animation, starts
 * the indicator and fills in the text; onDetach hides the indicator again.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends BaseDialog {

    public static LoadingDialog newInstance(String str) {
        LoadingDialog dailog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extral_loadding_text", str);
        dailog.setArguments(bundle);
        return dailog;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_dialog_progress;
    }

    /**
     * Kept so that onDetach can stop it.
     */
    private AVLoadingIndicatorView loadingIndicator;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // A failure at any step, such as getDialog returning null, is printed and skips the
        // remaining steps.
        try {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
            }
            loadingIndicator = view.findViewById(R.id.item_progressbar);
            loadingIndicator.show();
            Bundle bundle = getArguments();
            if (bundle != null) {
                String str = bundle.getString("extral_loadding_text");
                // A null text keeps the layout's default text.
                if (str != null) {
                    ((TextView) view.findViewById(R.id.item_progress_content)).setText(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the text under the indicator; before the view exists the text is kept for it.
     */
    public void setMessage(String text) {
        if (getArguments() != null) {
            getArguments().putString("extral_loadding_text", text);
        }
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.item_progress_content)).setText(text);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Null when initViews failed before finding the indicator. Otherwise it is hidden and
            // removed from the layout after detach.
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.GONE);
                loadingIndicator.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
