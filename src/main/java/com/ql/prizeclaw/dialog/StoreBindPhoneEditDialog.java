/*
 * Lets the user edit the phone number in a UserPhoneInfo and hands the result to an
 * EditPhoneListener. newInstance stores the info in the arguments, onPreInit reads it back, and
 * initViews pre-fills the field. The bind button writes the trimmed text into that object, calls
 * the listener and closes. A tap on the root view hides the soft keyboard.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.listener.EditPhoneListener;
import com.ql.prizeclaw.mvp.model.entiy.UserPhoneInfo;

public class StoreBindPhoneEditDialog extends BaseDialog implements View.OnClickListener {


    private EditText phoneEdit;

    /**
     * This default instance stays in use when the dialog has no arguments, so initViews and
     * onClick always have an object to read and write.
     */
    private UserPhoneInfo userPhoneInfo = new UserPhoneInfo();
    private EditPhoneListener phoneListener;

    public static StoreBindPhoneEditDialog newInstance(UserPhoneInfo info) {
        StoreBindPhoneEditDialog bindPhoneEditDialog = new StoreBindPhoneEditDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_user_info_bind_phone", info);
        bindPhoneEditDialog.setArguments(bundle);
        return bindPhoneEditDialog;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() == null) {
            return;
        }
        // Replaces the default with the instance passed to newInstance.
        userPhoneInfo = getArguments().getParcelable("extra_user_info_bind_phone");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.iv_close){
            dismiss();
        }else if(i == R.id.btn_bind_phone){
            // Trimmed input is accepted as is, including an empty string. No format check is made
            // here.
            String phone = phoneEdit.getText().toString().trim();
            userPhoneInfo.setPhone(phone);
            // With no listener set, the edited value is dropped, but the dialog still closes.
            if(phoneListener!=null){
                phoneListener.onPhoneInfoEdited(userPhoneInfo);
            }
            dismiss();
        }
    }

    /**
     * Must be called before the bind button is pressed, or the edit never reaches the caller.
     */
    public void setPhoneListener(EditPhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_bind_phone).setOnClickListener(this);
        phoneEdit = rootView.findViewById(R.id.et_phone);

        if(getRootView()!=null){
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.hideSoftInput(getActivity(),phoneEdit);
                }
            });
        }
        // Pre-fills only when a phone is present. An empty or null phone leaves the field blank.
        if (!TextUtils.isEmpty(userPhoneInfo.getPhone())){
            phoneEdit.setText(String.valueOf(userPhoneInfo.getPhone()));
        }
        startSlideInAnimation(rootView);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_store_bind_phone;
    }
}
