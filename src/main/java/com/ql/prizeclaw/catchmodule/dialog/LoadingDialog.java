/*
 * Shows a modal loading spinner with an optional message. newInstance stores the message in the
 * fragment arguments, and createView reads it back after inflating the layout and starting the
 * indicator. onDetach stops the indicator again, and the indicator field is what links those two
 * lifecycle steps.
 */
package com.ql.prizeclaw.catchmodule.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends BaseDialog {

    private AVLoadingIndicatorView loadingIndicator;


    /**
     * Passing null keeps the text the layout declares, because createView sets the message only
     * when the stored value is non-null.
     */
    public static LoadingDialog newInstance(String content) {

        LoadingDialog loadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        loadingDialog.setArguments(bundle);
        return loadingDialog;
    }

    @android.support.annotation.Nullable
    @Override
    public View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // A missing dialog or window at this point only prints the stack trace; the view is still
        // inflated and returned.
        try {
            if (getDialog().getWindow() != null)
                getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View root = inflater.inflate(R.layout.comm_dialog_progress, container, false);

        loadingIndicator = root.findViewById(R.id.item_progressbar);
        loadingIndicator.show();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String loadingText = bundle.getString("content");
            if (loadingText != null) {
                TextView content = root.findViewById(R.id.item_progress_content);
                content.setText(loadingText);
            }
        }

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides both the view and its animation, so the spinner stops once the fragment leaves its
        // host.
        loadingIndicator.setVisibility(View.GONE);
        loadingIndicator.hide();
    }
}
