/*
 * Lists withdrawal tiers. Positions 0 and 1 use a limited-tier layout that shows quota and
 * daily-limit notes; the other positions use a plain layout. A click on a tier whose status is 1
 * clears the selected flag on every item, marks the clicked item, stores its position and calls
 * the listener. It then rebinds all rows, and binding reads the status and selected flags to set
 * colours, the glow shadow and the border. setNewData swaps the list and puts an empty list in
 * place of null.
 */
package com.ql.prizeclaw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.model.entiy.WithdrawType;

import java.util.ArrayList;
import java.util.List;

public class WithDrawTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<WithdrawType> list;
    private Context context;
    /**
     * Uses AdapterView's listener interface, so calls pass null as the parent because no
     * AdapterView is involved.
     */
    private AdapterView.OnItemClickListener clickListener;

    /**
     * Holds the last selected position; it is written only in the click handler.
     */
    private int mPosition;

    public WithDrawTypeAdapter(Context context, List<WithdrawType> list, AdapterView.OnItemClickListener clickListener) {
        this.context = context;
        this.list = list;
        this.clickListener = clickListener;
    }


    public void addOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        // Type 1 comes from getItemViewType for the first two positions.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_dialog_cash_wtihdraw_item1, parent, false);
            return new LimitTypeViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_dialog_cash_wtihdraw_item2, parent, false);
            return new CommenTypeViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // A new listener is set on each bind, replacing the old one on a recycled view; it reads
        // getLayoutPosition at click time so it acts on the row the holder shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 tiers can be selected; clicks on any other status do nothing.
                if (getItem(holder.getLayoutPosition()).getStatus() == 1) {
                    mPosition = holder.getLayoutPosition();

                    List<WithdrawType> datas = getDatas();
                    // Clearing every flag first keeps at most one tier selected.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelected(false);
                    }
                    WithdrawType withdrawType = datas.get(mPosition);
                    withdrawType.setSelected(true);
                    // The row view's id is passed as the id argument; the listener runs before the
                    // rebind.
                    clickListener.onItemClick(null, holder.itemView, holder.getLayoutPosition(), holder.itemView.getId());
                    // A full rebind is needed so the previously selected row also loses its
                    // highlight.
                    notifyDataSetChanged();
                }
            }
        });

        WithdrawType info = list.get(position);
        if (holder instanceof LimitTypeViewHolder) {
            LimitTypeViewHolder limitTypeViewHolder = (LimitTypeViewHolder) holder;
            limitTypeViewHolder.tv_monry.setText(String.valueOf(info.getCash()) + "元");


            // With places remaining, the note also says whether this user has charged; otherwise
            // it says the quota is used up.
            if (info.getHas_remain() == 1) {
                limitTypeViewHolder.tv_des1.setText("*限前10名充值用户(" + (info.getHas_charge() == 1 ? "已" : "未") + "充值)");
            } else {
                limitTypeViewHolder.tv_des1.setText("*限量名额已抢空");
            }
            // has_drawout 1 means today's single withdrawal is used, shown as 1/1.
            if (info.getHas_drawout() == 1) {
                limitTypeViewHolder.tv_des2.setText("*今日限提1次 (1/1)");
            } else {
                limitTypeViewHolder.tv_des2.setText("*今日限提1次 (0/1)");
            }


            // The glow needs both an enabled tier and the selected flag; the shadow has radius 1
            // and x offset 2.
            if (info.getStatus() == 1 && info.isSelected()) {

                limitTypeViewHolder.tv_des1.setShadowLayer(1, 2, 0, 0xFF36FFCE);
                limitTypeViewHolder.tv_des2.setShadowLayer(1, 2, 0, 0xFF36FFCE);
                limitTypeViewHolder.tv_monry.setShadowLayer(1, 2, 0, 0xFF36FFCE);

                limitTypeViewHolder.tv_des1.setTextColor(0xFF95FFD7);
                limitTypeViewHolder.tv_des2.setTextColor(0xFF95FFD7);
                limitTypeViewHolder.tv_monry.setTextColor(0xFF95FFD7);
            } else {
                // Radius 0 removes the glow a recycled holder may still carry from a selected row.
                limitTypeViewHolder.tv_des1.setShadowLayer(0, 0, 0, 0);
                limitTypeViewHolder.tv_des2.setShadowLayer(0, 0, 0, 0);
                limitTypeViewHolder.tv_monry.setShadowLayer(0, 0, 0, 0);

                // The first note is white only when places remain and the user has charged; every
                // other case uses the dim colour.
                if (info.getHas_remain() == 1) {
                    if (info.getHas_charge() == 1) {
                        limitTypeViewHolder.tv_des1.setTextColor(0xffffffff);
                    } else {
                        limitTypeViewHolder.tv_des1.setTextColor(0xFF773A62);
                    }
                } else {
                    limitTypeViewHolder.tv_des1.setTextColor(0xFF773A62);
                }

                // The daily-limit note dims once today's withdrawal is used.
                if (info.getHas_drawout() == 1) {
                    limitTypeViewHolder.tv_des2.setTextColor(0xFF773A62);
                } else {
                    limitTypeViewHolder.tv_des2.setTextColor(0xffffffff);
                }

                // Disabled tiers draw the amount in white at alpha 0x88.
                if (info.getStatus() == 1) {
                    limitTypeViewHolder.tv_monry.setTextColor(0xFFFFFFFF);
                } else {
                    limitTypeViewHolder.tv_monry.setTextColor(0x88FFFFFF);
                }
            }

            // The border follows the selected flag alone; INVISIBLE keeps the border's space in
            // the layout.
            if (info.isSelected()) {
                limitTypeViewHolder.iv_light_boder.setVisibility(View.VISIBLE);
            } else {
                limitTypeViewHolder.iv_light_boder.setVisibility(View.INVISIBLE);
            }

        } else {
            CommenTypeViewHolder commenTypeViewHolder = (CommenTypeViewHolder) holder;
            commenTypeViewHolder.tv_monry.setText(String.valueOf(info.getCash()) + "元");

            // Plain tiers highlight on the selected flag without checking status; disabled ones
            // use alpha 0x55, fainter than the limited tiers.
            if (info.isSelected()) {
                commenTypeViewHolder.iv_light_boder.setVisibility(View.VISIBLE);
                commenTypeViewHolder.tv_monry.setShadowLayer(1, 2, 0, 0xFF36FFCE);
                commenTypeViewHolder.tv_monry.setTextColor(0xFF95FFD7);
            } else {
                commenTypeViewHolder.tv_monry.setShadowLayer(0, 0, 0, 0);
                commenTypeViewHolder.iv_light_boder.setVisibility(View.INVISIBLE);

                if (info.getStatus() == 1) {
                    commenTypeViewHolder.tv_monry.setTextColor(0xFFFFFFFF);
                } else {
                    commenTypeViewHolder.tv_monry.setTextColor(0x55FFFFFF);
                }
            }
        }
    }

    public WithdrawType getItem(int pos) {
        // Returns null when the list is null or empty.
        return !ListUtils.isEmpty(list) ? list.get(pos) : null;
    }

    /**
     * A null argument becomes a new empty list, so later size and get calls have a list to use.
     */
    public void setNewData(List<WithdrawType> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<WithdrawType>();
        }
        notifyDataSetChanged();
    }

    public List<WithdrawType> getDatas() {
        return this.list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return !ListUtils.isEmpty(list) ? list.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // With 5 items the types are 1, 1, 2, 2, 2.
        if (position < 2) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * 普通提现档位的view
     */
    class CommenTypeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_monry;
        ImageView iv_light_boder;

        public CommenTypeViewHolder(View itemView) {
            super(itemView);
            tv_monry = itemView.findViewById(R.id.tv_monry);
            iv_light_boder = itemView.findViewById(R.id.iv_light_boder);
        }
    }


    /**
     * 限量提现档位（前两项）的view
     */
    class LimitTypeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_monry;
        TextView tv_des1;
        TextView tv_des2;
        ImageView iv_light_boder;

        public LimitTypeViewHolder(View itemView) {
            super(itemView);
            tv_monry = itemView.findViewById(R.id.tv_monry);
            tv_des1 = itemView.findViewById(R.id.tv_des1);
            tv_des2 = itemView.findViewById(R.id.tv_des2);
            iv_light_boder = itemView.findViewById(R.id.iv_light_boder);
        }
    }
}
