/*
 * Shows a maintenance notice with a confirm button and, unless the style says otherwise, a close
 * icon. newInstance stores the title, content and style in the arguments, and initViews reads only
 * the style. Both buttons share one debounced click path that hands control to the inherited
 * dismissListener when it is set and otherwise dismisses.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.playmodule.R;

public class MaintainMachineTipsDialog extends BaseDialog implements View.OnClickListener{
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    private static final String EXTRAL_DIALOG_COMMEN_TITLE = "extral_dialog_commem_title";
    private static final String EXTRAL_DIALOG_COMMEN_CONTENT = "extral_dialog_commem_content";
    private static final String EXTRAL_DIALOG_COMMEN_STYLE = "extral_dialog_commem_style";

    public static MaintainMachineTipsDialog newInstance(@NonNull String title, @NonNull String content,int style){
        MaintainMachineTipsDialog dialog = new MaintainMachineTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRAL_DIALOG_COMMEN_TITLE,title);
        bundle.putString(EXTRAL_DIALOG_COMMEN_CONTENT,content);
        bundle.putInt(EXTRAL_DIALOG_COMMEN_STYLE,style);
        dialog.setArguments(bundle);
        return  dialog;
    }

    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_NO_CLOSE = 2;
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_ack).setOnClickListener(this);
        if(getArguments()!=null){
            // A missing style reads as 0, which keeps the close icon just like STYLE_NORMAL. Only
            // STYLE_NO_CLOSE hides it.
            int style = getArguments().getInt(EXTRAL_DIALOG_COMMEN_STYLE);
            if(style == STYLE_NO_CLOSE){
                view.findViewById(R.id.iv_close).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_miantain_tips;
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped so the confirm action does not fire twice.
        if(ClickUtil.isFastClick()){
            return;
        }
        // The listener receives the clicked view, so it can tell close from confirm, and it
        // decides whether the dialog closes.
        if(dismissListener!=null){
            dismissListener.onConfirm(v,this);
        }else{
            dismiss();
        }
    }
}
