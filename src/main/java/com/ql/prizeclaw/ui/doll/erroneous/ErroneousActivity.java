/*
 * Lets the user report a problem with one capture record by picking one of four preset reasons, or
 * typing a custom one, and submitting it through ErroneousPresenter together with the record's
 * crid. The record arrives as an intent extra that start() puts in. initModules wires the views
 * and the reason list, then asks the presenter for the record's video state. The presenter answers
 * through showVideoLocal, showVideoUploaded or showVideoNotUploaded, which set the hint text, the
 * icon and the hasLocalVideo flag that decides whether tapping the image starts an upload. A
 * successful submit posts an EventBus event and closes the screen.
 */
package com.ql.prizeclaw.ui.doll.erroneous;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.ErroneousAdapter;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.catchmodule.commom.widget.CustomItemDivider;
import com.ql.prizeclaw.widget.dialog.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ErroneousActivity extends BaseActivity implements View.OnClickListener, ErroneousContract.IView {

    private RecyclerView errorList;
    private ErroneousAdapter adapter;
    private EditText otherErrorEdit;
    private TextView remindText;
    private ImageView uploadImage;

    private ErroneousPresenter presenter;

    /**
     * Set true only by showVideoLocal and cleared by showUploadedImage, so a second tap on the
     * image after a finished upload does nothing.
     */
    private boolean hasLocalVideo;

    /**
     * Read from the intent in initModules; its crid is sent with every submission and the whole
     * bean goes to checkVideoState.
     */
    private CaptureInfoBean captureInfo;
    private static final String EXTRA_CAPTURE = "capture";

    /**
     * Order matters: the last entry is the free-text slot, and on submit the typed text replaces
     * its label.
     */
    private List<String> reasons = new ArrayList<>();

    private LoadingDialog2 uploadingDialog;

    public static ErroneousActivity newInstance() {
        return new ErroneousActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_erroneous;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ErroneousPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.wrong_submit_application).setOnClickListener(this);
        findViewById(R.id.erroneous_upload_img).setOnClickListener(this);
        captureInfo = getIntent().getParcelableExtra(EXTRA_CAPTURE);
        otherErrorEdit = findViewById(R.id.erroneous_error_other);
        remindText = findViewById(R.id.erroneous_remind_text);
        uploadImage = findViewById(R.id.erroneous_upload_img);
        // Four reasons are added, so index 3 is the slot that onClick and the focus listener treat
        // as "other" through reasons.size() - 1.
        reasons.add(getString(R.string.wrong_application_two));
        reasons.add(getString(R.string.wrong_application_three));
        reasons.add(getString(R.string.wrong_application_five));
        reasons.add(getString(R.string.wrong_application_more));
        errorList = findViewById(R.id.erroneous_error_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ErroneousAdapter(R.layout.item_erroneous, reasons, 0);
        errorList.addItemDecoration(new CustomItemDivider(getActivity(), LinearLayoutManager.VERTICAL));
        errorList.setLayoutManager(layoutManager);
        errorList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_erroneous_layout:
                        // Uses the outer field, not the callback parameter, because the parameter
                        // has the raw BaseQuickAdapter type, which has no setSelect.
                        ErroneousActivity.this.adapter.setSelect(position);
                        break;
                }
            }
        });

        // Focusing the free-text field selects the last ("other") reason
        otherErrorEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ErroneousActivity.this.adapter.setSelect(ErroneousActivity.this.reasons.size() - 1);
                }

            }
        });
        // Built once here and reused by showUploadingDialog and hideUploadingDialog for every
        // upload.
        uploadingDialog = LoadingDialog2.newInstance(getString(R.string.uploading));

        // Called last because the presenter's callbacks write to remindText and uploadImage, which
        // must already be found.
        presenter.checkVideoState(captureInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.wrong_submit_application:
                // With four reasons, selection 3 sends the text typed in otherErrorEdit;
                // selections 0 to 2 send the preset string at that index.
                if (adapter.getSelect() == reasons.size() - 1)
                    presenter.submitApplication(captureInfo.getCrid(), otherErrorEdit.getText().toString());
                else
                    presenter.submitApplication(captureInfo.getCrid(), reasons.get(adapter.getSelect()));
                break;
            case R.id.erroneous_upload_img:
                if (hasLocalVideo)
                    presenter.uploadVideo();
                break;
        }
    }

    @Override
    public void showError(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void onUploadSuccess() {
        // Subscribers elsewhere receive code 7005 on the default bus before this screen finishes.
        NormalMessageEvent event = new NormalMessageEvent();
        event.setCode(7005);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showUploadingDialog() {
        uploadingDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void hideUploadingDialog() {
        // dismissAllowingStateLoss avoids an exception when the activity state has already been
        // saved, for example if the upload ends while the app is in the background.
        uploadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showVideoUploaded() {
        remindText.setText(R.string.upload_video_remind_text_uploaded);
        // Uploaded and not-uploaded states share this icon; only the local state shows the upload
        // icon and sets hasLocalVideo.
        uploadImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_not_upload_video));
    }

    @Override
    public void showVideoLocal() {
        hasLocalVideo = true;
        remindText.setText(R.string.upload_video_remind_text_local);
        uploadImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_upload_video));
    }

    @Override
    public void showVideoNotUploaded() {
        remindText.setText(R.string.upload_video_remind_text_not);
        uploadImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_not_upload_video));
    }

    @Override
    public void showReasonEmptyToast() {
        Toast.makeText(getActivity(), getString(R.string.reason_not_null), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUploadFailed() {
        Toast.makeText(getActivity(), getString(R.string.upload_video_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUploadedImage(Bitmap bmp) {
        // Clears the flag before showing the returned bitmap, so the image can no longer start
        // another upload.
        hasLocalVideo = false;
        uploadImage.setImageBitmap(bmp);
        Toast.makeText(getActivity(), getString(R.string.upload_video_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * The shown way to launch the screen with the record under EXTRA_CAPTURE; launching without it
     * leaves captureInfo null.
     */
    public static void start(Context context, CaptureInfoBean captureInfo) {
        Intent starter = new Intent(context, ErroneousActivity.class);
        starter.putExtra(EXTRA_CAPTURE, captureInfo);
        context.startActivity(starter);
    }
}
