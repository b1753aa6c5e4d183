/*
 * Lists the user's game records for one game type in a single-column list, with
 * GameRecordPresenter loading the data and BPpkgGameRecordAdapter drawing the rows. The game type
 * comes from the extra_game_type intent extra, defaulting to 1, and is passed to both the
 * presenter and the adapter. The list stays invisible until a non-empty result arrives.
 */
package com.ql.prizeclaw.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.adapter.BPpkgGameRecordAdapter;
import com.ql.prizeclaw.commen.base.BaseListActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.mvp.presenter.GameRecordPresenter;

import java.util.List;

public class BpakGameRecordActivity extends BaseListActivity<GameRecordInfo> implements View.OnClickListener {

    private int gameType;

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        // createPresenter and createAdapter both pass this field on, so their value depends on
        // readArguments having run first; an unset int field would read 0.
        gameType = getIntent().getIntExtra("extra_game_type", 1);
    }

    public static void start(Context context, int gameType){
        Intent intent = new Intent (context, BpakGameRecordActivity.class);
        intent.putExtra("extra_game_type", gameType);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return new GameRecordPresenter(getViewHolder(), gameType);
    }

    @Override
    public void initData() {
        // Layout type, a single column and 12dp item spacing are set before super.initData() so
        // they are already in place when the base class's initData runs.
        if (getViewHolder() != null) {
            getViewHolder().setLayoutType(1);
            getViewHolder().setSpanCount(1);
            getViewHolder().setItemSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
        }
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        // INVISIBLE keeps the list in the layout but unseen; only onDataLoaded makes it visible
        // again.
        getRecyclerView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BPpkgGameRecordAdapter(R.layout.play_item_push_record, gameType, null);
    }

    @Override
    public void showError(BaseBean bean) {
        super.showError(bean);
    }

    @Override
    public void onDataLoaded(List<GameRecordInfo> result) {
        // An empty result leaves the list hidden, and nothing here hides it again once it has been
        // shown.
        if (!ListUtils.isEmpty(result)) {
            getRecyclerView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChildClick(View view, int id) {

    }
}
