/*
 * Book machine variant of the push game record row. It keeps the whole base binding, including the
 * book machine result line, but inflates its own layout under view type 2.
 */
package com.ql.prizeclaw.playmodule.provider;

import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.GameRecordPushListAdapter;
import com.ql.prizeclaw.playmodule.adapter.IGameRecordStatusView;

public class GameRecordBookMachineItemProvider extends BasePushGameRecordItemProvider {

    public GameRecordBookMachineItemProvider(GameRecordPushListAdapter adapter, IGameRecordStatusView statusView) {
        super(adapter, statusView);
    }

    @Override
    public int layout() {
        return R.layout.play_item_push_record_book_machine;
    }

    @Override
    public int viewType() {
        return 2;
    }
}
