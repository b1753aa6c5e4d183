/*
 * Push game record row that adds no binding of its own. Its layout and view type 1 are the same
 * values the base class returns, so it behaves as the base provider in concrete form.
 */
package com.ql.prizeclaw.playmodule.provider;

import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.GameRecordPushListAdapter;
import com.ql.prizeclaw.playmodule.adapter.IGameRecordStatusView;

public class GameRecordPushItemProvider extends BasePushGameRecordItemProvider {
    public GameRecordPushItemProvider(GameRecordPushListAdapter adapter, IGameRecordStatusView statusView) {
        super(adapter, statusView);
    }

    @Override
    public int layout() {
        return R.layout.play_item_push_record;
    }

    @Override
    public int viewType() {
        return 1;
    }
}
