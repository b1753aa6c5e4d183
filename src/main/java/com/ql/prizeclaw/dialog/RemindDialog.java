/*
 * Single-button reminder dialog whose message and button label come from the newInstance
 * arguments. Tapping the button runs the optional cancel listener and then dismisses.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;

public class RemindDialog extends BaseDialog {

    private onCancelListener cancelListener;

    public static RemindDialog newInstance(@NonNull String content, @NonNull String cancel) {
        RemindDialog dialog = new RemindDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("cancel", cancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Overrides createView rather than createContentView and reads the arguments directly, so it
     * expects to be built through newInstance. The two keys must match those written there.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.comm_dialog_remind, container, false);

        Bundle bundle = getArguments();
        String contentText = bundle.getString("content");
        String cancel = bundle.getString("cancel");

        TextView content = rootView.findViewById(R.id.dialog_remind_content);
        TextView cancelBtn = rootView.findViewById(R.id.dialog_remind_cancel);

        content.setText(contentText);
        cancelBtn.setText(cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still attached. With no
                // listener, the tap just closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                dismiss();
            }
        });

        return rootView;
    }

    public interface onCancelListener {
        void onCancel(View v);
    }

    /**
     * Replaces any earlier listener, so only the latest one is called.
     */
    public void setCancelListener(@NonNull onCancelListener listener) {
        this.cancelListener = listener;
    }
}
