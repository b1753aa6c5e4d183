/*
 * Shows prize-award messages from a list one at a time, each as a period number and a goods name,
 * and lets the user jump to the win record or step through the rest. The list arrives as a
 * Parcelable ArrayList in the arguments and is read in onPreInit. showNextUnreadAward marks the
 * first unread entry read, shows it, and saves the last entry's gpid in preferences. awardHandled,
 * set by that method and by the next button, decides whether the close icon dismisses. dismiss and
 * onDestroy both post a home close-dialog event when hosted by MainActivity; the dismissed flag
 * stops the second from repeating the first.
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
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;

import java.util.ArrayList;

public class ForwardHuopinAwardListTypeDialog extends BaseDialog implements View.OnClickListener {


    private ArrayList<HuopinMsg> awardMsgList;
    /**
     * Message on screen. It is kept across calls, so when no unread entry remains, the last one
     * shown stays.
     */
    private HuopinMsg currentAwardMsg;
    private TextView titleView;
    private TextView desView;
    /**
     * True once the list's last entry has been read or the next button was used; after that, the
     * close icon dismisses.
     */
    private boolean awardHandled;

    public static ForwardHuopinAwardListTypeDialog newInstance(ArrayList<HuopinMsg> awardMsgList) {
        ForwardHuopinAwardListTypeDialog dialog = new ForwardHuopinAwardListTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_huopin_award_msg", awardMsgList);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            awardMsgList = getArguments().getParcelableArrayList("extra_huopin_award_msg");
            // An empty or missing list closes the dialog at once.
            if(ListUtils.isEmpty(awardMsgList)){
                dismiss();
            }
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_hp_forward_award;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setCancelable(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {
        parentView.findViewById(R.id.btn_next).setOnClickListener(this);
        parentView.findViewById(R.id.iv_close).setOnClickListener(this);
        titleView = parentView.findViewById(R.id.tv_title);
        desView = parentView.findViewById(R.id.tv_des);
        awardHandled = showNextUnreadAward();
    }

    /**
     * Scans from the front for the first non-null unread message, marks it read, shows it and
     * plays the slide-in when rootView exists. It returns whether the list's last entry is now
     * read. For example, with three unread entries, the first call shows entry 1 and returns
     * false, and the third call shows entry 3 and returns true.
     */
    private boolean showNextUnreadAward(){
        if(ListUtils.isEmpty(awardMsgList)){
            return false;
        }
        for (int i = 0; i < awardMsgList.size(); i++) {
            HuopinMsg huopinMsg = awardMsgList.get(i);
            if(huopinMsg == null){
                continue;
            }
            if(!huopinMsg.isRead()){
                currentAwardMsg = huopinMsg;
                if(rootView != null){
                    startSlideInAnimation(rootView);
                }
                break;
            }
        }
        // When no unread entry is found, the message shown before is marked read and shown again.
        if(currentAwardMsg != null) {
            currentAwardMsg.setRead(true);
            titleView.setText("第"+currentAwardMsg.getPeriod_no()+"期");
            desView.setText(String.valueOf(currentAwardMsg.getGood_name()));
        }
        // The last entry's gpid is saved on every call, whichever message is being shown.
        HuopinMsg last = awardMsgList.get(awardMsgList.size() - 1);
        PreferencesUtils.putInt("other_info_file","act_hp_award_dialog",last.getGpid());
        if (last.isRead()) {
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
            // Set before the listener and event run so that onDestroy does not post the close
            // event a second time.
            dismissed = true;
            if (null != dismissListener)
                dismissListener.onCancel(this);
            // The home screen is told its dialog closed only when the host is MainActivity.
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_next){
            // Posts a jump event to the win record, then closes the dialog.
            EventProxy.post(new JumpEvent("jump_uri", "wawaji://huopin/win_record"));
            awardHandled = true;
            dismiss();
        }else if(v.getId() == R.id.iv_close){
            // Close dismisses once the last message has been shown. Otherwise it moves on to the
            // next unread message.
            if(awardHandled){
                dismiss();
            }
            awardHandled = showNextUnreadAward();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(awardMsgList != null){
            awardMsgList.clear();
        }
        // Covers destruction without a call to dismiss, so the home screen still hears that the
        // dialog is gone.
        if(!dismissed && getActivity() instanceof MainActivity){
            if (getActivity() instanceof MainActivity) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        }
    }
}
