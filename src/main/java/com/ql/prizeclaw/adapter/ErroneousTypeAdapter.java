/*
 * Shows a timeline of processing steps, one row per ProcessTypeBean in the list handed to the
 * constructor. That list is stored as given rather than copied. getItemViewType classes each
 * position as first, middle or last. onBindViewHolder uses that class to choose the icon, whether
 * the dashed connector shows, and whether the reason text shows.
 */
package com.ql.prizeclaw.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.widget.DashView;
import com.ql.prizeclaw.model.bean.ProcessTypeBean;

import java.util.LinkedList;

public class ErroneousTypeAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    private static final int LAST = 2;  // 最后一条message
    private static final int SPECIAL = 1;  // 第一条message
    private static final int SAME = 0;   // 中间的message

    private Context mContext;
    private LinkedList<ProcessTypeBean> mDatas = new LinkedList<>();

    public ErroneousTypeAdapter(Context context, LinkedList<ProcessTypeBean> mData) {
        this.mContext = context;
        this.mDatas = mData;
    }

    @Override
    public int getItemViewType(int position) {
        // The last-position test runs before the first-position test, so in a one-item list
        // position 0 is classed LAST: yellow icon, no connector and no reason.
        if (mDatas.size() -1 == position){
            return LAST;
        }else {
            if (position == 0){
                return SPECIAL;
            }else {
                return SAME;
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type inflates the same layout; the type only changes what binding shows or
        // hides.
        View v = LayoutInflater.from(mContext).inflate(R.layout.app_item_process_type,viewGroup,false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        ProcessTypeBean bean = mDatas.get(i);
        ImageView imageView = baseViewHolder.getView(R.id.item_delivery_type_img);
        TextView tv_text = baseViewHolder.getView(R.id.item_delivery_type_text);
        TextView tv_order_details = baseViewHolder.getView(R.id.item_delivery_type_order_details);
        TextView tv_time = baseViewHolder.getView(R.id.item_delivery_type_time);
        DashView dashLineView = baseViewHolder.getView(R.id.item_delivery_type_dash_line);

        tv_text.setText(bean.getText());
        tv_time.setText(bean.getTime());
        // Each branch sets visibility in both directions because a recycled holder keeps whatever
        // the previous row left visible.
        if (getItemViewType(i) == SAME){
            imageView.setImageResource(R.drawable.app_ic_delivery_type_gray);
            dashLineView.setVisibility(View.VISIBLE);
            tv_order_details.setVisibility(View.GONE);
        }else if (getItemViewType(i) == SPECIAL){
            imageView.setImageResource(R.drawable.app_ic_delivery_type_gray);
            dashLineView.setVisibility(View.VISIBLE);
            tv_order_details.setVisibility(View.VISIBLE);
            tv_order_details.setText(bean.getReason());
        }else if (getItemViewType(i) == LAST){
            imageView.setImageResource(R.drawable.app_ic_delivery_type_yellow);
            dashLineView.setVisibility(View.GONE);
            tv_order_details.setVisibility(View.GONE);
            tv_time.setText(bean.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
