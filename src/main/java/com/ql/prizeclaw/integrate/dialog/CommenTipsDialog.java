/*
 * Generic non-cancelable message dialog with a title, a content text and either a two-button
 * bottom row or a single center button. The factories pack the texts and a style into the argument
 * Bundle, and initView reads them back to pick which buttons are visible. The close icon and every
 * button report to dialogClickListener when one is set; otherwise each of them just dismisses the
 * dialog.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.integrate.R;

public class CommenTipsDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Any style value other than STYLE_DOUBLE_BUTTON is laid out with the single center button.
     */
    public static final int STYLE_DOUBLE_BUTTON = 1;
    public static final int STYLE_SINGLE_BUTTON = 2;

    public static CommenTipsDialog newInstanceWithStyle(@NonNull String title, @NonNull String content, int style) {
        CommenTipsDialog dialog = new CommenTipsDialog();
        Bundle b = new Bundle();
        b.putString("extral_dialog_commem_title", title);
        b.putString("extral_dialog_commem_content", content);
        b.putInt("extral_dialog_commem_style", style);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Same as newInstanceWithStyle plus a label for the center button; neither factory sets the
     * left or right labels, so those buttons keep their layout text.
     */
    public static CommenTipsDialog newInstanceWithText(@NonNull String title, @NonNull String content, @NonNull String centerText, int style) {
        CommenTipsDialog dialog = new CommenTipsDialog();
        Bundle b = new Bundle();
        b.putString("extral_dialog_commem_title", title);
        b.putString("extral_dialog_commem_content", content);
        b.putString("extral_dialog_commem_text", centerText);
        b.putInt("extral_dialog_commem_style", style);
        dialog.setArguments(b);
        return dialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_commen_tips;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Defaults that apply only when no arguments exist; a Bundle without the style key would
        // give 0 from getInt, which takes the single-button branch.
        String title = "";
        String content = "";
        int style = STYLE_DOUBLE_BUTTON;
        String leftText = null;
        String rightText = null;
        String centerText = null;
        if (getArguments() != null) {
            title = getArguments().getString("extral_dialog_commem_title");
            leftText = getArguments().getString("extral_dialog_commem_left_text");
            rightText = getArguments().getString("extral_dialog_commem_right_text");
            centerText = getArguments().getString("extral_dialog_commem_text");
            content = getArguments().getString("extral_dialog_commem_content");
            style = getArguments().getInt("extral_dialog_commem_style");
        }
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_left).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);
        view.findViewById(R.id.tv_center).setOnClickListener(this);

        View layoutBottom = view.findViewById(R.id.layout_bottom);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        TextView tvCenter = view.findViewById(R.id.tv_center);
        // String.valueOf turns a null string into the text "null", so a missing title or content
        // shows that word.
        tvContent.setText(String.valueOf(content));
        tvTitle.setText(String.valueOf(title));
        // INVISIBLE rather than GONE keeps the hidden part's space, so the dialog has the same
        // height for both styles.
        if (style == STYLE_DOUBLE_BUTTON) {
            layoutBottom.setVisibility(View.VISIBLE);
            tvCenter.setVisibility(View.INVISIBLE);
        } else {
            layoutBottom.setVisibility(View.INVISIBLE);
            tvCenter.setVisibility(View.VISIBLE);
        }

        // Labels are overridden only when provided; otherwise the layout's own text stays.
        if(leftText!=null){
            tvLeft.setText(leftText);
        }

        if(rightText!=null){
            tvRight.setText(rightText);
        }

        if(centerText!=null){
            tvCenter.setText(centerText);
        }



    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // All four ids share one path: the listener decides what each means and whether to
        // dismiss, and without a listener any of them closes the dialog.
        if (v.getId() == R.id.iv_close || v.getId() == R.id.tv_center || v.getId() == R.id.tv_left || v.getId() == R.id.tv_right) {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(v, this);
            } else {
                dismiss();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setDialogStyle(1);
        super.onCreate(savedInstanceState);
        // Only the buttons can close the dialog; back press and outside touch are ignored.
        setCancelable(false);
    }


}
