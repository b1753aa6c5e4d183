/*
 * Binds each saved address row of a RecyclerView list, where an entry whose daid is -1 is drawn as
 * an "add address" row instead of address details. For each row it shows the top divider only on
 * the first position. It fills in the name, the joined address and the phone, and shows the
 * selected marker when is_prior is 1. Click listeners for the edit area and the add area are
 * registered with the base adapter, so the screen's item child click handler receives them. Any
 * exception during binding is printed, and the row is left partly bound.
 */
package com.ql.prizeclaw.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;

import java.util.List;

public class AddrListAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    public AddrListAdapter(int layoutResId, List<AddressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo addressInfo) {
        // Only the row at adapter position 0 gets a visible divider. Later rows keep the divider's
        // space by making it INVISIBLE rather than GONE.
        int order = helper.getAdapterPosition();
        try {
            View dividerView = helper.getView(R.id.view_devider);
            View contentLayoutView = helper.getView(R.id.layout_addr_content);
            View addLayoutView = helper.getView(R.id.layout_addr_add);
            View selectedView = helper.getView(R.id.layout_selected);
            helper.addOnClickListener(R.id.layout_edit_addr);
            helper.addOnClickListener(R.id.layout_addr_add_content);

            if (order == 0) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.INVISIBLE);
            }

            if (addressInfo.getDaid() != -1) {
                contentLayoutView.setVisibility(View.VISIBLE);
                addLayoutView.setVisibility(View.GONE);
                helper.setText(R.id.tv_name, addressInfo.getName());
                // Each part equal to the literal text "null" is dropped together with its trailing
                // space. For example, province "A", city "null", district "B" and address "C" give
                // "A B C".
                helper.setText(R.id.tv_addr, ("null".equals(addressInfo.getProvince()) ? "" : addressInfo.getProvince() + " ") +
                        ("null".equals(addressInfo.getCity()) ? "" : addressInfo.getCity()+ " ") +
                        ("null".equals(addressInfo.getDistrict()) ? "" : addressInfo.getDistrict() + " ") + addressInfo.getAddress());
                helper.setText(R.id.tv_phone, String.valueOf(addressInfo.getPhone()));
                if (addressInfo.getIs_prior() == 1) {
                    selectedView.setVisibility(View.VISIBLE);
                } else {
                    selectedView.setVisibility(View.GONE);
                }
            } else {
                // On the add row the selected marker still follows is_prior, the same as on a
                // normal address row.
                if(addressInfo.getIs_prior() == 1){
                    selectedView.setVisibility(View.VISIBLE);
                }else {
                    selectedView.setVisibility(View.GONE);
                }
                contentLayoutView.setVisibility(View.GONE);
                addLayoutView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
