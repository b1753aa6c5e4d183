/*
 * Confirms a finished product exchange with a slide-in dialog whose share and lock-package views
 * are hidden. Both buttons post the exchange acknowledgement event, and the back button also posts
 * a switch to the bag tab. Both close through dismissAllowingStateLoss directly, not through
 * dismiss().
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.event.TabChangeEvent;
import com.ql.prizeclaw.manager.EventProxy;

public class ProductExchangeSuccessDialog extends BaseDialog implements View.OnClickListener{


    public static ProductExchangeSuccessDialog newInstance() {
        return new ProductExchangeSuccessDialog();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_lock_package).setVisibility(View.GONE);
        startSlideInAnimation(rootView);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.btn_back){
            // The acknowledgement is posted before the tab change, and the dialog closes last.
            EventProxy.post(new StoreOrderHandlerEvent("product_exchange_success_ack"));
            EventProxy.post(new TabChangeEvent("tab_bag"));
            dismissAllowingStateLoss();

        }else if (i == R.id.iv_close){
            EventProxy.post(new StoreOrderHandlerEvent("product_exchange_success_ack"));
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_exchange_result;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

}
