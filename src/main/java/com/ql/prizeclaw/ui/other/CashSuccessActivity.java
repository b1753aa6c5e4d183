/*
 * Confirms a finished cash exchange and offers two next steps: the order's delivery through
 * CaptureActivity, or a return to StoreActivity. The order id from the intent is used only by the
 * delivery button.
 */
package com.ql.prizeclaw.ui.other;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.ui.doll.details.CaptureActivity;
import com.ql.prizeclaw.ui.store.home.StoreActivity;

public class CashSuccessActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_COID = "coid";

    /**
     * Zero when the extra is absent, and the delivery button then does nothing.
     */
    private int cashOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        cashOrderId = getIntent().getIntExtra(EXTRA_COID, 0);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.cash_go_delivery).setOnClickListener(this);
        findViewById(R.id.cash_return_store).setOnClickListener(this);
        TextView des = findViewById(R.id.des);
        // The formatted resource string is parsed as HTML so its markup shows as styled text. The
        // 15 is the value filled into its format argument.
        des.setText((Html.fromHtml(getResources().getString(R.string.withdraw_exchange_success,15))));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.cash_go_delivery:
                if (cashOrderId != 0) {
                    // Passes the key name coid along with the id; it is the same key this screen
                    // reads from its own intent.
                    CaptureActivity.start(getActivity(), EXTRA_COID, cashOrderId);
                }
                break;
            case R.id.cash_return_store:
                StoreActivity.start(getActivity());
                break;
        }
    }

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, CashSuccessActivity.class);
        intent.putExtra(EXTRA_COID, orderId);
        context.startActivity(intent);
    }
}
