/*
 * Supplies a looping RollPagerView with one page per game room. Each page is a freshly inflated
 * view showing cost, title, a fixed game name and a status badge. getRealCount gives the pager the
 * true room count to loop over. replaceData and addData edit the held list in place and then
 * notify the pager.
 */
package com.ql.prizeclaw.b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.jude.rollviewpager.RollPagerView;
import com.com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeHwPagerAdapter extends LoopPagerAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so changes made here and
     * changes made by the caller reach the same object.
     */
    private List<GameRoomInfo> roomList = new ArrayList<>();

    public HomeHwPagerAdapter(RollPagerView rollPagerView, Context context, List<GameRoomInfo> list) {
        super(rollPagerView);
        roomList = list;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.act_item_hw_roll_view, container, false);
        GameRoomInfo info = roomList.get(position);
        // A null entry still returns the inflated page, just with nothing bound to it.
        if (null != info) {
            bindRoomView(itemView, info, position);
        }
        return itemView;
    }

    @Override
    public int getRealCount() {
        return roomList.size();
    }

    public void replaceData(List<GameRoomInfo> roomList) {
        // Clears and refills in place, so the held list object stays the same.
        this.roomList.clear();
        this.roomList.addAll(roomList);
        notifyDataSetChanged();
    }

    public void addData(List<GameRoomInfo> roomList) {
        this.roomList.addAll(roomList);
        notifyDataSetChanged();
    }

    public void bindRoomView(View view, GameRoomInfo info, int position) {
        ImageView machineBg = view.findViewById(R.id.iv_machice_bg);
        TextView statusTv = view.findViewById(R.id.tv_status);
        TextView costGoldTv = view.findViewById(R.id.tv_cost_gold);
        TextView nameTv = view.findViewById(R.id.tv_name);
        TextView titleTv = view.findViewById(R.id.tv_title);

        costGoldTv.setText(UIUtil.formatString(context, R.string.play_game_cost_gold_unit_once, info.getCost_gold()));
        titleTv.setText(info.getName() == null ? "" : String.valueOf(info.getName()));
        nameTv.setText("万圣夜游戏");
        // Status 1, 2 and 3 select the no-player, fix and playing strings with blue,
        // semi-transparent gray and red styles. Other values leave the badge as the layout
        // inflated it.
        switch (info.getStatus()) {
            case 1:
                statusTv.setText(UIUtil.getString(context, R.string.play_game_no_player));
                statusTv.setTextColor(0xFF027AFF);
                statusTv.setBackgroundResource(R.drawable.rect_blue);
                break;
            case 2:
                statusTv.setText(UIUtil.getString(context, R.string.play_game_fix));
                statusTv.setTextColor(0x88333333);
                statusTv.setBackgroundResource(R.drawable.rect_gray);
                break;
            case 3:
                statusTv.setText(UIUtil.getString(context, R.string.play_game_playing));
                statusTv.setTextColor(0xFFFF5832);
                statusTv.setBackgroundResource(R.drawable.rect_red);
                break;
        }
    }


}
