/*
 * Shows the game record list with the play_item_not_push_record row layout. newInstance stores the
 * game type under "extra_game_type", where the base class reads it.
 */
package com.ql.prizeclaw.playmodule.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.GameRecordAdapter;

public class GameRecordCommonListFragment extends GameRecordListFragment {

    public static GameRecordCommonListFragment newInstance(int game_type) {
        GameRecordCommonListFragment fragment = new GameRecordCommonListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type", game_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // gameType has already been read from the arguments by the base class's readArguments.
        return new GameRecordAdapter(this, R.layout.play_item_not_push_record , gameType , null);
    }

}
