/*
 * Shows the details of one capture, loaded either as a record or as an order depending on a string
 * key and an int id from the intent. The presenter results replace the fragment in contentFrame,
 * chosen by the record and catch-order status codes. EventBus codes from other screens trigger a
 * reload or an exchange of the loaded doll, and each successful exchange reloads the same way. The
 * toolbar's message slot holds a share button, and its activity results are forwarded to the Umeng
 * share API.
 */
package com.ql.prizeclaw.ui.doll.details;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity was used to show the capture record details.
 * The capture record details has several status, and to switch the fragment here
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener,
        CaptureContract.View {
    /**
     * Key for the string that says what params holds: "crid" for a record or "coid" for an order.
     */
    private static String VARIABLE_KEY = "variable";
    private static final String PARAMS_KEY = "params";
    private FragmentManager fragmentManager;
    protected LinearLayout messageContainer;
    private ImageView messageIcon;
    private ImageView redDot;
    private String variable;
    private int params;
    private CapturePresenter capturePresenter;
    private CaptureInfoBean captureInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return capturePresenter = new CapturePresenter(this);
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBar(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        messageContainer = findViewById(R.id.toolbar_message_container);
        messageIcon = findViewById(R.id.toolbar_message);
        messageIcon.setOnClickListener(this);
        redDot = findViewById(R.id.toolbar_red_dot);
        resetToolbar();
        fragmentManager = getSupportFragmentManager();
        variable = getIntent().getStringExtra(VARIABLE_KEY);
        // When the id extra is missing, 1 is used.
        params = getIntent().getIntExtra(PARAMS_KEY, 1);
        dispatchLoad(variable);
    }

    /**
     * The message slot is turned into a hidden share button; dispatchLoad and showRecordInfo
     * decide later whether to show it.
     */
    private void resetToolbar() {
        messageContainer.setVisibility(View.GONE);
        messageIcon.setImageResource(R.drawable.ic_share_image);
        redDot.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on the first load and on every reload; a null key, or any key other than "crid" or
     * "coid", loads nothing.
     */
    private void dispatchLoad(String key) {
        if (key == null) return;
        switch (key) {
            case "crid":
                capturePresenter.loadRecord(params);
                messageContainer.setVisibility(View.VISIBLE);
                break;
            case "coid":
                capturePresenter.loadOrder(params);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(NormalMessageEvent event) {
        // Codes 7001 and 7006 exchange the loaded doll and need captureInfo to be set already;
        // 7002 and 7005 reload with the original key; other codes are ignored.
        switch (event.getCode()) {
            case 7001:
                capturePresenter.exchangeForMoney(captureInfo.getCoid());
                break;
            case 7002:
                dispatchLoad(variable);
                break;
            case 7005:
                dispatchLoad(variable);
                break;
            case 7006:
                capturePresenter.exchangeForDebris(captureInfo.getCoid());
                break;
        }
    }

    @Override
    public void showError(BaseBean bean) {
        ErrorHandler.handleError(getActivity(), bean);
    }

    @Override
    public void onExchangeMoneySuccess() {
        // Broadcasts 7004 and reloads so that the fragment reflects the doll's new status.
        NormalMessageEvent event = new NormalMessageEvent();
        event.setCode(7004);
        EventBus.getDefault().post(event);
        Toast.makeText(getActivity(), getString(R.string.exchange_doll_money), Toast.LENGTH_SHORT).show();
        dispatchLoad(variable);
    }

    @Override
    public void onExchangeDebrisSuccess() {
        NormalMessageEvent event = new NormalMessageEvent();
        event.setCode(7004);
        EventBus.getDefault().post(event);
        Toast.makeText(getActivity(), getString(R.string.exchange_doll_debris), Toast.LENGTH_SHORT).show();
        dispatchLoad(variable);
    }

    @Override
    public void showCaptureInfo(CaptureInfoBean bean) {
        this.captureInfo = bean;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: record_status 2 with catch_order_status 3 shows CaptureStatusFragment; status
        // values outside these cases change nothing.
        switch (captureInfo.getRecord_status()) {
            case 1:
                transaction.replace(R.id.contentFrame, RecordDetailFragment.newInstance(captureInfo)).commit();
                break;
            case 2:
                switch (captureInfo.getCatch_order_status()) {
                    case 1:
                        transaction.replace(R.id.contentFrame, CatchOrderFragment.newInstance(captureInfo)).commit();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        transaction.replace(R.id.contentFrame, CaptureStatusFragment.newInstance(captureInfo)).commit();
                        break;
                }
                break;
            case 3:
                transaction.replace(R.id.contentFrame, CaptureStatusFragment.newInstance(captureInfo)).commit();
                break;
        }
    }

    @Override
    public void showRecordInfo(final CaptureInfoBean bean) {
        this.captureInfo = bean;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same mapping as the record_status 2 branch of showCaptureInfo.
        switch (captureInfo.getCatch_order_status()) {
            case 1:
                transaction.replace(R.id.contentFrame, CatchOrderFragment.newInstance(captureInfo)).commit();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                transaction.replace(R.id.contentFrame, CaptureStatusFragment.newInstance(captureInfo)).commit();
                break;
        }
        // The share button is shown only when the record has a number to share.
        if (TextUtils.isEmpty(captureInfo.getRecord_no()))
            messageContainer.setVisibility(View.GONE);
        else messageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareDialog(ShareBean bean) {
        ShareDialog.newInstance(4, bean)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment when more than one is on the back stack; otherwise it closes the screen.
        if (fragmentManager.getBackStackEntryCount() > 1)
            fragmentManager.popBackStack();
        else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.toolbar_message:
                // Sharing needs a loaded record; a tap before loading does nothing.
                if (captureInfo != null)
                    capturePresenter.share(captureInfo.getRecord_no());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the Umeng share SDK can finish share flows started from the
        // dialog.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The variableKey chooses the load path in dispatchLoad, and params is the id it loads.
     */
    public static void start(Context context, String variableKey, int params) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(VARIABLE_KEY, variableKey);
        intent.putExtra(PARAMS_KEY, params);
        context.startActivity(intent);
    }
}
