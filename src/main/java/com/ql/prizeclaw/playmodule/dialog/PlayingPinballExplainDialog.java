/*
 * Displays a fixed pinball guide layout whose only wired control is the close icon, and marks the
 * guide as seen in the game preferences whenever the dialog resumes.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.playmodule.R;

public class PlayingPinballExplainDialog extends BaseDialog implements View.OnClickListener {

    public static PlayingPinballExplainDialog newInstance(int cost){
        PlayingPinballExplainDialog dialog = new PlayingPinballExplainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_cost", cost);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_pb_explain;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {

        parentView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener in initViews, so this check matches
        // every click that arrives here.
        if(v.getId() == R.id.iv_close){
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // remember that this guide has been shown
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("config_game_file");
        editor.putInt("pb_g_e", 1);
        editor.commit();
    }
}
