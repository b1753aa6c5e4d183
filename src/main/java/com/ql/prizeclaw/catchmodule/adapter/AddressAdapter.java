/*
 * Binds address entries to list rows: name, phone, and one line built from province, city,
 * district and street, plus a marker showing which row is the default. The adapter only registers
 * child click ids; what a tap on the default marker, edit or delete does is decided by whoever
 * listens through BaseQuickAdapter's child click callback.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {
    public AddressAdapter(int layoutResId, @Nullable List<AddressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressInfo addressInfo) {
        bindAddress(baseViewHolder, addressInfo);
    }

    protected void bindAddress(BaseViewHolder holder, AddressInfo addressInfo) {
        holder.setText(R.id.item_address_name, addressInfo.getName());
        holder.setText(R.id.item_address_phone, addressInfo.getPhone());
        StringBuilder detailsBuilder = new StringBuilder();
        String province = addressInfo.getProvince();
        String city = addressInfo.getCity();
        String district = addressInfo.getDistrict();
        String street = addressInfo.getAddress();
        // The parts are joined with tab characters; a null part is appended as the text "null",
        // because StringBuilder.append(String) does that.
        detailsBuilder.append(province)
                .append("\t").append(city)
                .append("\t").append(district)
                .append("\t").append(street);
        holder.setText(R.id.item_address_details,detailsBuilder.toString());
        // Rows are recycled, so both branches below must set the background; otherwise a reused
        // row would keep the marker of the address it showed before.
        ImageView imageView = holder.getView(R.id.item_address_default);

        // The first item is shown as the default address
        if (holder.getLayoutPosition() == 0){

            imageView.setBackgroundResource(R.drawable.catch_addr_ic_seleced);
        }else {
            imageView.setBackgroundResource(R.drawable.catch_addr_ic_select_normal);
        }


        // These child ids send their taps, with the row position, to the adapter's item child
        // click listener.
        holder.addOnClickListener(R.id.item_address_default_layout).addOnClickListener(R.id.item_address_edit).addOnClickListener(R.id.item_address_del_text);
    }
}
