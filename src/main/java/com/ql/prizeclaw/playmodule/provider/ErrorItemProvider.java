/*
 * Placeholder row for room lists under view type -1. It inflates an error layout and binds
 * nothing, because convert and onClick are empty. Returning true from onLongClick consumes long
 * presses.
 */
package com.ql.prizeclaw.playmodule.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.playmodule.R;

public class ErrorItemProvider extends BaseItemProvider<GameRoomInfo, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.play_item_machines_error;
    }

    @Override
    public int viewType() {
        // -1 is separate from the 1 to 4 used by the other room providers.
        return -1;
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, GameRoomInfo item, int position) {
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, GameRoomInfo item, int position) {

    }

    @Override
    public void onClick(BaseViewHolder helper, GameRoomInfo item, int position) {

    }
}
