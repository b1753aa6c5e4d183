/*
 * Shows a notice with a count of book-machine tickets and their overtime value, plus a button that
 * jumps to the push-score room. The message comes as a Parcelable argument, is read in onPreInit
 * and is rendered in initViews. dismiss and onDestroy both post a home close-dialog event when the
 * host is MainActivity. The dismissed flag keeps a normal dismiss from posting it twice.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HomeViewDialogEvent;
import com.ql.prizeclaw.commen.event.JumpEvent;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketMessage;

public class HomeBookMachineMessageDialog extends BaseDialog implements View.OnClickListener{

    private BookMachineTicketMessage ticketMessage;

    public static HomeBookMachineMessageDialog newInstance(BookMachineTicketMessage ticketMessage) {
        HomeBookMachineMessageDialog dialog = new HomeBookMachineMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("home_book_machine_ticket_message", ticketMessage);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            // Stays null when the argument is missing.
            ticketMessage = getArguments().getParcelable("home_book_machine_ticket_message");
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_home_book_machine_message;
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {
        parentView.findViewById(R.id.iv_close).setOnClickListener(this);
        parentView.findViewById(R.id.view_next).setOnClickListener(this);
        TextView ticketCountView = parentView.findViewById(R.id.tv_ticket_count);
        TextView ticketTimeView = parentView.findViewById(R.id.tv_ticket_time);
        // With no message, both text views keep their layout text.
        if(ticketMessage != null){
            // Appending "" makes setText receive a CharSequence, whatever type the getters return.
            ticketCountView.setText(ticketMessage.getRoll_nums()+"");
            ticketTimeView.setText(ticketMessage.getOvertime()+"");
        }
    }

    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state. Exceptions are caught so that a late dismiss does not crash.
            dismissAllowingStateLoss();
            dismissed = true;
            if (null != dismissListener)
                dismissListener.onCancel(this);
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_close){
           dismiss();
        }else if(id == R.id.view_next){
            // Posts a jump event with an empty payload, then closes the dialog.
            EventProxy.post(new JumpEvent("jump_push_score_room",""));
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers destruction without a call to dismiss, so the home screen still hears that the
        // dialog closed.
        if(!dismissed && getActivity() instanceof MainActivity){
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        }
    }
}
