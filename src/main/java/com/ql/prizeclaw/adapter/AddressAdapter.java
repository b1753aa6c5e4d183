/*
 * Binds each saved address to a list row: name, phone, and one line holding province, city,
 * district and street separated by tab characters. Each row also gets a default marker and three
 * clickable child views. The host learns which row and which child was tapped through the
 * adapter's child-click callback.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.AddressInfoBean;

import java.util.List;

/**
 * @desc: 地址收货地址
 */

public class AddressAdapter extends BaseQuickAdapter<AddressInfoBean, BaseViewHolder> {


    public AddressAdapter(int layoutResId, @Nullable List<AddressInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfoBean item) {
        helper.setText(R.id.item_address_name, item.getName())
                .setText(R.id.item_address_phone, item.getPhone());
        helper.setText(R.id.item_address_details, item.getProvince() + "\t" + item.getCity() + "\t"
                + item.getDistrict() + "\t" + item.getAddress());
        ImageView defaultView = helper.getView(R.id.item_address_default);
        // Only the row at layout position 0 gets the selected icon, so the marker follows list
        // order, not any field of the address.
        if (helper.getLayoutPosition() == 0) {
            defaultView.setBackgroundResource(R.drawable.ic_seleced);
        } else {
            defaultView.setBackgroundResource(R.drawable.ic_select_normal);
        }
        helper.addOnClickListener(R.id.item_address_default_layout);
        helper.addOnClickListener(R.id.item_address_edit);
        helper.addOnClickListener(R.id.item_address_del_text);
    }

}
