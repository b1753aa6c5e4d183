/*
 * Shows a confirm-style tip dialog with a title, body text and either a left/right button row or a
 * single centred button, chosen by a style code in the arguments. Callers build it through one of
 * the two factories, which pack the strings and style into the argument Bundle. onCreate may swap
 * in a layout from an "extral_layout_res" argument before the base class builds the view, and
 * initViews reads the Bundle back to fill the views. The close icon and every button go to
 * onClick, which either hands the click to dismissListener or dismisses.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;

public class CommenTipsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Layout returned by getLayoutId. It can be replaced by setLayoutRes or by a positive layout
     * id in the arguments, so it must be set before the view is built.
     */
    int layoutRes = R.layout.play_dialog_commen_tips;
    public final static int STYLE_NORMAL = 1;// 左右显示
    public final static int STYLE_CENTER_ONLY = 2;// 只显示中间

    /**
     * Stores no centre text, so the centre button keeps the text given in the layout.
     */
    public static CommenTipsDialog newInstance(@NonNull String title, @NonNull String content, int style) {
        CommenTipsDialog dailog = new CommenTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extral_dialog_commem_title", title);
        bundle.putString("extral_dialog_commem_content", content);
        bundle.putInt("extral_dialog_commem_style", style);
        dailog.setArguments(bundle);
        return dailog;
    }

    /**
     * Same as newInstance, but also stores the centre-button text under the key that initViews
     * reads into center.
     */
    public static CommenTipsDialog newInstanceWithText(@NonNull String title, @NonNull String content, @NonNull String text, int style) {
        CommenTipsDialog dailog = new CommenTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extral_dialog_commem_title", title);
        bundle.putString("extral_dialog_commem_content", content);
        bundle.putString("extral_dialog_commem_text", text);
        bundle.putInt("extral_dialog_commem_style", style);
        dailog.setArguments(bundle);
        return dailog;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Defaults used when there are no arguments: empty title and content, normal style, and
        // null button texts, which mean the layout's own texts are kept.
        String title = "";
        String left = null;
        String right = null;
        String center = null;
        String content = "";
        int style = STYLE_NORMAL;
        if (getArguments() != null) {
            title = getArguments().getString("extral_dialog_commem_title");
            left = getArguments().getString("extral_dialog_commem_left_text");
            right = getArguments().getString("extral_dialog_commem_right_text");
            center = getArguments().getString("extral_dialog_commem_text");
            content = getArguments().getString("extral_dialog_commem_content");
            // getInt gives 0 for a missing style. That matches neither constant, so it takes the
            // centre-only branch below.
            style = getArguments().getInt("extral_dialog_commem_style");
        }

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // Left and right buttons may be absent from a replacement layout, so their listeners are
        // attached only when the views exist. The close icon and centre button are used without
        // such a check.
        if(view.findViewById(R.id.tv_left)!=null){
            view.findViewById(R.id.tv_left).setOnClickListener(this);
        }
        if(view.findViewById(R.id.tv_right)!=null){
            view.findViewById(R.id.tv_right).setOnClickListener(this);
        }
        view.findViewById(R.id.tv_center).setOnClickListener(this);

        View bottomLayout = view.findViewById(R.id.layout_bottom);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);

        TextView leftTv = view.findViewById(R.id.tv_left);
        TextView rightTv = view.findViewById(R.id.tv_right);
        TextView centerTv = view.findViewById(R.id.tv_center);

        // String.valueOf turns a null content or title into the text "null" instead of failing.
        contentView.setText(String.valueOf(content));
        titleView.setText(String.valueOf(title));

        // STYLE_NORMAL shows the bottom row and hides the centre button; any other value, such as
        // STYLE_CENTER_ONLY = 2, does the reverse. INVISIBLE keeps the hidden views' space in the
        // layout.
        if(style == STYLE_NORMAL){
            if(bottomLayout!=null){
                bottomLayout.setVisibility(View.VISIBLE);
            }
            centerTv.setVisibility(View.INVISIBLE);
        }else{
            if(bottomLayout!=null){
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            centerTv.setVisibility(View.VISIBLE);
        }

        if(left!=null){
            leftTv.setText(left);
        }
        if(right!=null){
            rightTv.setText(right);
        }

        if(center!=null){
            centerTv.setText(center);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtil judges too fast are dropped, so the listener or dismiss runs once
        // per burst of taps.
        if (ClickUtil.isFastClick())
            return;
        // With a listener set, the dialog stays open and the listener decides what happens; it
        // gets the tapped view so it can tell the close, left, right and centre buttons apart.
        // Without a listener, any button dismisses.
        if (dismissListener != null) {
            dismissListener.onConfirm(view, this);
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the layout override is in place before the base class uses
        // it. A missing or zero value keeps the default layout.
        if (getArguments() != null) {
            int layoutRes = getArguments().getInt("extral_layout_res");
            if (layoutRes > 0) {
                this.layoutRes = layoutRes;
            }

        }
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it; only its own buttons can.
        setCancelable(false);
    }
}
