/*
 * Shows the machine room list as a multi-type RecyclerView, where each room's numeric type picks
 * the item provider that draws its row. Rooms of types 1 to 4 keep their type as the view type,
 * and all other rooms fall into a single -1 view type.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.playmodule.provider.ErrorItemProvider;
import com.ql.prizeclaw.playmodule.provider.HalloweenItemProvider;
import com.ql.prizeclaw.playmodule.provider.PbItemProvider;
import com.ql.prizeclaw.playmodule.provider.PushItemProvider;
import com.ql.prizeclaw.playmodule.provider.WWJItemProvider;

import java.util.List;

public class MachiceListAdapter extends MultipleItemRvAdapter<GameRoomInfo,BaseViewHolder> {

    public MachiceListAdapter(Fragment fragment, List<GameRoomInfo> data) {
        super(data);
        // This call must come after super(data). It triggers registerItemProvider, and without it
        // the adapter has no providers to create or bind rows.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new PushItemProvider());
        mProviderDelegate.registerProvider(new WWJItemProvider());
        mProviderDelegate.registerProvider(new PbItemProvider());
        mProviderDelegate.registerProvider(new HalloweenItemProvider());
        mProviderDelegate.registerProvider(new ErrorItemProvider());
    }

    @Override
    protected int getViewType(GameRoomInfo gameRoomInfo) {
        // Only types 1, 2, 3 and 4 are passed through as view types. For example, a room of type 7
        // or 0 returns -1, so every unknown type shares one view type.
        if(gameRoomInfo.getType() == 2|| gameRoomInfo.getType() == 3||
                gameRoomInfo.getType() == 4||gameRoomInfo.getType() == 1){
            return gameRoomInfo.getType();
        }
        return -1;
    }
}
