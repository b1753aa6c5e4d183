/*
 * Draws a shipping progress timeline from a list of process steps, and every row uses one layout.
 * getItemViewType sorts rows into three kinds. onBindViewHolder calls it again to style the icon,
 * the dashed connector and the courier details for that kind. The list is held by reference, so
 * changes to it show only after the caller notifies the adapter.
 */
package com.ql.prizeclaw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.ProcessTypeBean;
import com.ql.prizeclaw.widget.DashView;

import java.util.LinkedList;

/**
 * @desc: 物流信息适配器
 */

public class DeliveryTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Row kinds: SAME is an ordinary step, SPECIAL is a step of type 2 that carries courier
     * details, and LAST is the final ordinary step.
     */
    private final static int SAME = 0;
    private final static int SPECIAL = 1;
    private final static int LAST = 2;
    private LinkedList<ProcessTypeBean> mDatas = new LinkedList<>();
    private Context mContext;

    public DeliveryTypeAdapter(Context context, LinkedList<ProcessTypeBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 wins over position. For example, step types 1, 2, 1 give kinds 0, 1, 2, and step
        // types 1, 1, 2 give kinds 0, 0, 1.
        return mDatas.get(position).getType() == 2 ? 1 : mDatas.size() - 1 == position ?
                2 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every kind inflates the same layout, and only visibility and icons differ at bind time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_process_type, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ProcessTypeBean data = mDatas.get(position);
        ImageView imgView = holder.getView(R.id.item_delivery_type_img);
        TextView processText = holder.getView(R.id.item_delivery_type_text);
        TextView orderDetails = holder.getView(R.id.item_delivery_type_order_details);
        TextView typeText = holder.getView(R.id.item_delivery_type_time);
        DashView dashView = holder.getView(R.id.item_delivery_type_dash_line);
        processText.setText(data.getText());
        typeText.setText(data.getTime());

        if (getItemViewType(position) == SAME) {
            imgView.setImageResource(R.drawable.ic_doll_delivery_type_gray);
            dashView.setVisibility(View.VISIBLE);
            orderDetails.setVisibility(View.GONE);
        } else if (getItemViewType(position) == SPECIAL) {
            imgView.setImageResource(R.drawable.ic_doll_delivery_type_gray);
            dashView.setVisibility(View.VISIBLE);
            orderDetails.setVisibility(View.VISIBLE);
            // A type-2 step that is also the last row takes the final look, a yellow icon and no
            // dash, while still showing courier details.
            if (mDatas.size() - 1 == position) {
                imgView.setImageResource(R.drawable.ic_doll_delivery_type_yellow);
                dashView.setVisibility(View.GONE);
            }
            orderDetails.setText(mContext.getString(R.string.delivery_type_details, data.getCompany(), data.getNumber()));
        } else if (getItemViewType(position) == LAST) {
            imgView.setImageResource(R.drawable.ic_doll_delivery_type_yellow);
            dashView.setVisibility(View.GONE);
            orderDetails.setVisibility(View.GONE);
            typeText.setText(data.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
