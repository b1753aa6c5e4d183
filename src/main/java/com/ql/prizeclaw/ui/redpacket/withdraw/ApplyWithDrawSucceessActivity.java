/*
 * Confirms a finished withdrawal request and shows the amount through AmountFormatter inside an
 * HTML string resource. start opens it for a result with request code 101. The acknowledge button
 * returns result code 1 so the opener closes as well. The continue button opens the red packet
 * record screen instead, and back only closes this screen.
 */
package com.ql.prizeclaw.ui.redpacket.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.ui.redpacket.packetrecord.RedPacketRecordActivity;
import com.ql.prizeclaw.util.AmountFormatter;

public class ApplyWithDrawSucceessActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_WITHDRAW_SUM = "withdraw_Sum";
    private double withdrawSum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        // A missing extra falls back to zero, which is then formatted like any other amount.
        withdrawSum = getIntent().getDoubleExtra(EXTRA_WITHDRAW_SUM, 0);

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_ack).setOnClickListener(this);
        findViewById(R.id.btn_continue).setOnClickListener(this);
        ((TextView) findViewById(R.id.apply_sum_des)).setText(Html.fromHtml(
                getResources().getString(R.string.withdraw_success_des,
                        AmountFormatter.format(withdrawSum))));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_ack:
                // Result code 1 with request code 101 is the pair
                // WithDrawActivity.onActivityResult checks before finishing the withdraw form too.
                setResult(1, getIntent());
                finish();
                break;
            case R.id.btn_continue:
                // No result is set here, so the opener gets the default cancelled result and the
                // withdraw form stays open under the record screen.
                RedPacketRecordActivity.start(getActivity());
                finish();
                break;
            default:
                break;
        }

    }

    public static void start(Activity activity, double withdrawSum) {
        Intent intent = new Intent(activity, ApplyWithDrawSucceessActivity.class);
        intent.putExtra(EXTRA_WITHDRAW_SUM, withdrawSum);
        activity.startActivityForResult(intent, 101);
    }


}
