/*
 * Shows the game record list with GameRecordPushListAdapter. newInstance puts the game type under
 * "extra_game_type", so the base class's presenter choice and empty-list text follow it.
 */
package com.ql.prizeclaw.playmodule.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.playmodule.adapter.GameRecordPushListAdapter;

public class GameRecordPushListFragment extends GameRecordListFragment {

    public static GameRecordPushListFragment newInstance(int game_type){
        GameRecordPushListFragment fragment = new GameRecordPushListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type" , game_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new GameRecordPushListAdapter(null);
    }

}
