/*
 * Shows a form for complaining about one push record, identified by the prid passed to
 * newInstance. The player picks one of three reasons, and the third reason uses free text.
 * createContentView reads the prid, wires the clicks and preselects the third reason. On commit,
 * onClick turns the chosen reason into a string and passes it to submitComplain, which sends it
 * through the model. On success it posts PusherRecordEvent(1), shows a toast and dismisses.
 * PushRecordDialog subscribes to that event type and uses it to mark its selected record as
 * appealed.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.PusherRecordEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.PlayerGpushModelImpl;
import com.ql.prizeclaw.model.PlayerGpushModel;
import com.ql.prizeclaw.model.entiy.BaseBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the chosen reason index and the record id between view creation and the commit click,
 * where both are read.
 */
public class PushComplainDetailDialog extends BaseDialog implements View.OnClickListener{

    /**预设的原因，提交的内容是下面一项*/
    private int selectedReason;
    /**
     * Read from the arguments in createContentView and sent unchanged with the complaint; it is 0
     * when the argument is missing.
     */
    private int complainPrid;

    private EditText contentEditText;//原因3内容输入

    private ImageView reasonOneIcon;
    private ImageView reasonTwoIcon;
    private ImageView reasonThreeIcon;
    private TextView commitView;

    /**
     * Created in createContentView, so submitComplain can only run once the content view has been
     * built.
     */
    protected PlayerGpushModel model;

    /**
     * Stores the prid under "extra_complain_prid", the same key createContentView reads back;
     * putting it in the arguments lets it survive fragment recreation.
     */
    public static PushComplainDetailDialog newInstance(int prid) {
        PushComplainDetailDialog dialog = new PushComplainDetailDialog();

        Bundle extra = new Bundle();
        extra.putInt("extra_complain_prid", prid);
        dialog.setArguments(extra);
        return dialog;
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.play_activity_game_pusher_complain, container, false);
        model = new PlayerGpushModelImpl();
        complainPrid = getArguments().getInt("extra_complain_prid", 0);

        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.rl_reason_one).setOnClickListener(this);
        contentView.findViewById(R.id.rl_reason_two).setOnClickListener(this);
        contentView.findViewById(R.id.rl_reason_three).setOnClickListener(this);
        contentView.findViewById(R.id.tv_commit).setOnClickListener(this);
        // Tapping the input area outside the field hides the soft keyboard (see the input_root
        // case in onClick).
        contentView.findViewById(R.id.input_root).setOnClickListener(this);

        contentEditText = contentView.findViewById(R.id.et_content);
        reasonOneIcon = contentView.findViewById(R.id.iv_reason_one);
        reasonTwoIcon = contentView.findViewById(R.id.iv_reason_two);
        reasonThreeIcon = contentView.findViewById(R.id.iv_reason_three);
        commitView = contentView.findViewById(R.id.tv_commit);
        // Must come after the findViewById calls, because selectReason touches the three icons,
        // the commit view and the text field.
        selectReason(2);

        // Re-evaluates the commit button background after every edit of the free-text field.
        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(contentEditText.getText())) {
                    commitView.setBackgroundResource(R.drawable.act_bg_product_detail_active);
                } else {
                    commitView.setBackgroundResource(R.drawable.act_bg_product_detail_active);
                }
            }
        });
        return contentView;
    }

    /**
     * The content is either a preset reason string or the typed text, and the prid is the record
     * being complained about. The result arrives later through the observer callbacks.
     */
    public void submitComplain(String content , int prid){
        NetworkObserver<BaseBean<Object>> listener = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                // PushRecordDialog.onEvent receives this and sets appealed to 1 on the record it
                // remembered when the item was tapped.
                EventBus.getDefault().post(new PusherRecordEvent(1));
                ToastUtils.showToast(getActivity(),getString(R.string.push_game_pusher_complain_reason_commit_tips));
                dismiss();
            }
            @Override
            public void handleError(BaseBean error) {
                // On failure the dialog stays open, so the player can retry; the message comes
                // from the error body.
                ToastUtils.showError(getActivity(), error.getErr().getMsg());
            }
        };
        model.loadGpushByKey(content, prid, listener);
    }

    /**
     * Clears all three icons before selecting one, so exactly one is selected for values 0 to 2.
     * Any other value leaves all three cleared but is still stored in selectedReason.
     */
    private void selectReason(int reason) {
        selectedReason = reason;
        reasonOneIcon.setSelected(false);
        reasonTwoIcon.setSelected(false);
        reasonThreeIcon.setSelected(false);
        switch (selectedReason) {
            case 0:
                commitView.setBackgroundResource(R.drawable.act_bg_product_detail_active);
                reasonOneIcon.setSelected(true);

                break;
            case 1:
                commitView.setBackgroundResource(R.drawable.act_bg_product_detail_active);
                reasonTwoIcon.setSelected(true);
                break;
            case 2:
                reasonThreeIcon.setSelected(true);
                if (!TextUtils.isEmpty(contentEditText.getText())) {
                    commitView.setBackgroundResource(R.drawable.act_bg_product_detail_active);
                } else {
                    commitView.setBackgroundResource(R.drawable.act_bg_product_detail_active);
                }
                break;
        }
    }

    /**
     * Delegates error display to RequestDisposeUtils with the hosting activity.
     */
    public void showError(BaseBean error) {
        RequestDisposeUtils.showRequestError(getActivity(), error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_reason_one:
                selectReason(0);
                break;
            case R.id.rl_reason_two:
                selectReason(1);
                break;
            case R.id.rl_reason_three:
                selectReason(2);
                break;
            case R.id.input_root:
                // Hides the keyboard only when it is showing, using the application context.
                if (SoftInputUtils.isSoftInputShowing(getContext().getApplicationContext())) {
                    SoftInputUtils.hideSoftInput(getContext().getApplicationContext(), contentEditText);
                }
                break;
            case R.id.tv_commit:
                // Reasons 0 and 1 submit fixed string resources and ignore the text field. Only
                // reason 2 submits what was typed.
                switch (selectedReason) {
                    case 0:
                        submitComplain(getString(R.string.push_game_pusher_complain_reason1), complainPrid);
                        break;
                    case 1:
                        submitComplain(getString(R.string.push_game_pusher_complain_reason2), complainPrid);
                        break;
                    case 2:

                        // With reason 2 and an empty field, no request is sent and the toast
                        // "内容不能为空" ("content cannot be empty") is shown instead.
                        if (!TextUtils.isEmpty(contentEditText.getText())) {
                            submitComplain(contentEditText.getText().toString(), complainPrid);
                        } else {
                            ToastUtils.showError(getActivity(), "内容不能为空");
                        }
                        break;
                }
                break;

        }
    }

}
