/*
 * Builds a title-less prompt through the base dialog's createView hook. Both buttons of the
 * catch_dialog_permission layout use this object as their listener, and onClick tells them apart
 * by view id.
 */
package com.ql.prizeclaw.catchmodule.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.commen.base.BaseDialog;

/**
 * 权限被拒绝且不再询问时的提示：引导用户到设置页面去打开权限。
 * "去设置" opens this app's page in the system settings and closes the dialog; "取消" only closes it.
 */
public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Takes no arguments, and the dialog holds no state of its own.
     */
    public static PermissionDialog newInstance() {
        return new PermissionDialog();
    }

    @android.support.annotation.Nullable
    @Override
    public View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.catch_dialog_permission, container, false);
        root.findViewById(R.id.dialog_permission_cancel).setOnClickListener(this);
        root.findViewById(R.id.dialog_permission_setting).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_permission_setting) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI names this app, so the settings screen opens on its own detail page;
            // getActivity() must still return the host, so the dialog has to be attached when
            // clicked.
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
        // Runs after the settings screen is started, so a click on either button closes the
        // dialog.
        dismiss();
    }
}
