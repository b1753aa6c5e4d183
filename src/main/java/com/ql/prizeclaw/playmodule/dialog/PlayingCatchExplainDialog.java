/*
 * Shows an explanation of the game with a close icon, and records in preferences that it has been
 * displayed. Each time the dialog resumes, it writes 1 under "wwj_g_e" in the "config_game_file"
 * preferences.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.playmodule.R;

public class PlayingCatchExplainDialog extends BaseDialog implements View.OnClickListener{
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_catch_wwj_explain;
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.iv_close){
            dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is written on every resume, not only the first, so reopening or returning to
        // the dialog rewrites the same value.
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("config_game_file");
        editor.putInt("wwj_g_e",1);
        // commit writes synchronously, so the flag is stored before onResume returns.
        editor.commit();
    }

    private static final String EXTRA_GAMEE_COST = "extra_game_cost";
    public static PlayingCatchExplainDialog newInstance(int cost) {

        Bundle args = new Bundle();
        args.putInt(EXTRA_GAMEE_COST,cost);
        PlayingCatchExplainDialog fragment = new PlayingCatchExplainDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
