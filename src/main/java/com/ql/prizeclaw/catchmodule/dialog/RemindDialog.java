/*
 * Shows a message with one button whose label the caller supplies. Both strings travel in the
 * fragment arguments from newInstance to createView, while the click handler is kept in a field
 * set through setOnCancelListener.
 */
package com.ql.prizeclaw.catchmodule.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.commen.base.BaseDialog;

/**
 * 带一个取消按钮的提示对话框
 */
public class RemindDialog extends BaseDialog {

    private onCancelListener cancelListener;

    public static RemindDialog newInstance(@NonNull String content, @NonNull String cancelText) {

        RemindDialog remindDialog = new RemindDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("cancel", cancelText);
        remindDialog.setArguments(bundle);
        return remindDialog;
    }

    @android.support.annotation.Nullable
    @Override
    public View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.comm_dialog_remind, container, false);

        Bundle bundle = this.getArguments();
        // Expects the arguments that newInstance stores, holding both the message and the button
        // label.
        String loadingText = bundle.getString("content");
        String cancelText = bundle.getString("cancel");

        TextView content = root.findViewById(R.id.dialog_remind_content);
        TextView cancel = root.findViewById(R.id.dialog_remind_cancel);

        content.setText(loadingText);
        cancel.setText(cancelText);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. With none set the button still closes the dialog; with
                // one set, it runs before dismiss.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                dismiss();
            }
        });
        return root;
    }


    /**
     * 设置取消按钮的监听
     */
    public void setOnCancelListener(@NonNull onCancelListener cancelListener) {
        // The listener lives only in this field, not in the arguments, so it has to be set on each
        // instance that is shown.
        this.cancelListener = cancelListener;
    }


    public interface onCancelListener {
        /**
         * 取消按钮的事件
         */
        public void onCancel(View view);
    }
}
