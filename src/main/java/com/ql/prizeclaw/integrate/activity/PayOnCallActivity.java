/*
 * Short-lived page opened with a data URI after an external payment returns. initView reads
 * pay_result and ticket_flag from the URI query, and onResume closes the page right away.
 * onDestroy then posts a balance update, a ticket change when it applies, and a close-dialog
 * event, so these go out once for each visit whatever the result.
 */
package com.ql.prizeclaw.integrate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.BookMachineTicketChangeEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.manager.EventProxy;

import java.util.HashMap;
import java.util.Map;

public class PayOnCallActivity extends FullscreenActivity {
    /**
     * These two fields stay 0 when their query value is absent or not all digits.
     */
    private int payResult;
    private int ticketFlag;

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            Intent intent = getIntent();
            Map<String, String> stringStringMap = new HashMap<>();
            // Only a launch that carries a data URI is parsed; otherwise both fields stay 0.
            if (intent.getData() != null) {
                String query = intent.getData().getQuery();

                if (!TextUtils.isEmpty(query)) {
                    String[] split = query.split("&");
                    for (int i = 0; i < split.length; i++) {
                        try {
                            // Each pair is split on '='. A pair without '=' throws on split2[1]
                            // and is skipped by the inner catch, so "a=1&b" keeps only a. A pair
                            // such as "a=b=c" stores only "b".
                            String[] split2 = split[i].split("=");
                            stringStringMap.put(split2[0], split2[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String string = stringStringMap.get("pay_result");
                String ticket_flag = stringStringMap.get("ticket_flag");
                // isDigitsOnly rejects signs, so a value such as "-1" is ignored. A digit string
                // too long for an int makes parseInt throw, and the outer catch absorbs it.
                if (!TextUtils.isEmpty(string) && TextUtils.isDigitsOnly(string)) {
                    payResult = Integer.parseInt(string);
                }
                if (!TextUtils.isEmpty(stringStringMap.get("ticket_flag")) && TextUtils.isDigitsOnly(stringStringMap.get("ticket_flag"))) {
                    ticketFlag = Integer.parseInt(ticket_flag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_pay_oncall;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
        // The ticket change is posted only when pay_result is 1 and the ticket flag is 1 or 2; the
        // balance and close events are posted every time.
        if (payResult == 1 &&
                (ticketFlag == 2 || ticketFlag == 1)) {
            EventProxy.post(new BookMachineTicketChangeEvent("game_use_book_machine_ticket_recharge_change",
                    ticketFlag));
        }
        EventProxy.post(new RechargeEvent("close_recharge_dialog_in_game"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page closes as soon as it resumes, so the root-view click listener matters only
        // before that.
        finish();
    }
}
