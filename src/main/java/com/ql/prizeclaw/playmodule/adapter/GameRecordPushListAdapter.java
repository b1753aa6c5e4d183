/*
 * Multi-type list of game records. The row type is picked per item, and two registered providers
 * draw the rows. Each provider gets this adapter as both adapter and IGameRecordStatusView, so
 * both read the same mActive flag.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.playmodule.provider.GameRecordBookMachineItemProvider;
import com.ql.prizeclaw.playmodule.provider.GameRecordPushItemProvider;

import java.util.List;

public class GameRecordPushListAdapter extends MultipleItemRvAdapter<GameRecordInfo, BaseViewHolder> implements IGameRecordStatusView {
    private boolean mActive;

    public GameRecordPushListAdapter(List<GameRecordInfo> data) {
        super(data);
        // Needed so that registerItemProvider runs and mProviderDelegate is ready before any row
        // is bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(GameRecordInfo entity) {
        // Type 2 needs non-empty roll_gold, gain_gold and cost_gold, with gain and cost made only
        // of digits. For example, gain 120 and cost 50 give 2, but a cost of 5.0 or -5 gives 1,
        // because only digits pass.
        if (!TextUtils.isEmpty(entity.getRoll_gold())
                && !TextUtils.isEmpty(entity.getGain_gold())
                && !TextUtils.isEmpty(entity.getCost_gold())
                && TextUtils.isDigitsOnly(entity.getGain_gold())
                && TextUtils.isDigitsOnly(entity.getCost_gold())) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setActiveStatus(boolean active) {
        mActive = active;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GameRecordPushItemProvider(this, this));
        mProviderDelegate.registerProvider(new GameRecordBookMachineItemProvider(this, this));
    }
}
