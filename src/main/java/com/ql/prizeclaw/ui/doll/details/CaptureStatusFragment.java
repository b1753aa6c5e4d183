/*
 * Fills the status part of the capture page from the capture passed in the arguments, choosing one
 * of two layouts by record_status.
 */
package com.ql.prizeclaw.ui.doll.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;

/**
 * Where a won doll went: exchanged (record_status 3), or its delivery (catch_order_status 2
 * shipped, 3 received, 4 done, 5 closed) with the receiver, phone, address, the way
 * (delivery_type "1" express, "2" pick-up) and the express number once shipped.
 */
public class CaptureStatusFragment extends CaptureInfoFragment {

    /**
     * Delegates to CaptureInfoFragment.withCapture, which puts the capture under
     * RecordDetailFragment.CAPTURE_KEY.
     */
    public static CaptureStatusFragment newInstance(CaptureInfoBean captureInfo) {
        return withCapture(new CaptureStatusFragment(), captureInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_capture_status;
    }

    @Override
    protected void showDetails() {
        TextView status = (TextView) findViewById(R.id.capture_status);
        View delivery = findViewById(R.id.capture_delivery_layout);
        // An exchanged capture has no delivery, so the delivery layout is hidden and its fields
        // are left as the layout has them.
        if (captureInfo.getRecord_status() == 3) {
            status.setText(R.string.g13d_capture_status_exchanged);
            delivery.setVisibility(View.GONE);
        } else {
            // Every other record_status fills the delivery part; a delivery_type other than "2",
            // null included, reads as express, and an empty express number shows the none string.
            String[] states = getResources().getStringArray(R.array.g13d_capture_delivery_status);
            // The string array starts at status 2: catch_order_status 4 gives index 2, the third
            // entry; a status below 2 or past the array shows empty text instead of throwing.
            int index = captureInfo.getCatch_order_status() - 2;
            status.setText(index >= 0 && index < states.length ? states[index] : "");
            ((TextView) findViewById(R.id.capture_receiver)).setText(
                    getString(R.string.g13d_capture_receiver, captureInfo.getUser_name(), captureInfo.getPhone()));
            ((TextView) findViewById(R.id.capture_address)).setText(captureInfo.getAddress());
            ((TextView) findViewById(R.id.capture_delivery_way)).setText(
                    "2".equals(captureInfo.getDelivery_type()) ? R.string.g13d_capture_delivery_self : R.string.g13d_capture_delivery_express);
            ((TextView) findViewById(R.id.capture_delivery_no)).setText(
                    getString(R.string.g13d_capture_delivery_no, TextUtils.isEmpty(captureInfo.getDelivery_order_no())
                            ? getString(R.string.g13d_capture_delivery_no_none) : captureInfo.getDelivery_order_no()));
        }
    }
}
