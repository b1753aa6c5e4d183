/*
 * Loads the picture at the given address into the dialog's image and closes on a tap on the
 * layout's root view.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;
import com.ql.prizeclaw.base.ImageLoader;

/**
 * The doll's detail picture; a tap closes it.
 */
public class DollDetailDialog extends BaseDialog {

    private static final String ARG_DETAIL = "detail";

    public static DollDetailDialog newInstance(String detail) {
        DollDetailDialog dialog = new DollDetailDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the picture can be loaded again if the dialog is recreated.
        args.putString(ARG_DETAIL, detail);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_doll_detail, container, false);
        // The default avatar drawable shows while loading and stays if the load fails.
        ImageLoader.with(getActivity())
                .load(getArguments().getString(ARG_DETAIL))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into((ImageView) view.findViewById(R.id.doll_detail_image));
        // The listener sits on the root view and not on the image, so a tap on the root view
        // closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
