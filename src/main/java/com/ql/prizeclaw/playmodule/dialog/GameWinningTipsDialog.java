/*
 * Shows an explanation image for one of two pusher modes and lets the user opt out of seeing it
 * again. newInstance stores the explain type along with the game and room types, and onPreInit
 * reads only the explain type. initViews picks the image URL from the pusher hero images in
 * ActConfigBean. Each tap on layout_not_show toggles the selected state of an image, and onDestroy
 * writes a preference flag if it is selected. The commit button posts a game event and dismisses.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.playmodule.R;

public class GameWinningTipsDialog extends BaseDialog implements View.OnClickListener{

  private int explainType;

  public static GameWinningTipsDialog newInstance(int gameType,int gameRoomType,int type) {
    GameWinningTipsDialog fragment = new GameWinningTipsDialog();
    Bundle args = new Bundle();
    args.putInt("extra_game_push_explain_type", type);
    args.putInt("extra_game_type", gameType);
    args.putInt("extra_game_room_type", gameRoomType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onPreInit() {
    super.onPreInit();
    if (getArguments() != null) {
      explainType = getArguments().getInt("extra_game_push_explain_type");
    }
  }

  private String imageUrl;

  @Override public void initViews(View root, Bundle savedInstanceState) {
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    root.findViewById(R.id.iv_commit).setOnClickListener(this);
    root.findViewById(R.id.layout_not_show).setOnClickListener(this);
    ImageView iv_text = root.findViewById(R.id.iv_text);
    ConfigModelImpl configModel = new ConfigModelImpl();
    ActConfigBean bean = configModel.getActConfig();
    if (bean != null && bean.getPusher_hero_images() != null) {
      // Explain type 1 picks the crazy image; any other value, including 0 when arguments are
      // missing, picks the super image.
      if (explainType == 1) {
        imageUrl = bean.getPusher_hero_images().getCrazy_();
      } else {
        imageUrl = bean.getPusher_hero_images().getSuper_();
      }
    }
    // When the config or its images are missing, imageUrl stays null and iv_text keeps whatever
    // the layout gives it.
    if (!TextUtils.isEmpty(imageUrl)) {
      ImageUtil.loadFragmentImage(this, imageUrl, iv_text);
    }
    notShowView = root.findViewById(R.id.cb_not_show);
    // Starts unselected with no drawable, so the opt-out is off each time the dialog opens.
    notShowView.setSelected(false);
    notShowView.setImageDrawable(null);
  }
  private ImageView notShowView;
  @Override public IBasePresenter createPresenter() {
    return null;
  }

  @Override public int getLayoutId() {
    return R.layout.play_dialog_game_push_winning;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_close) {
      dismiss();
    } else if (v.getId() == R.id.layout_not_show) {
      // The selected state is the only record of the choice; the drawable just mirrors it.
      if (notShowView.isSelected()) {
        notShowView.setSelected(false);
        notShowView.setImageDrawable(null);
      } else {
        notShowView.setSelected(true);
        notShowView.setImageResource(R.drawable.play_bg_game_winning_selected);
      }
    } else {
      // Reached from iv_commit, the only other view registered with this listener; the event is
      // posted before dismiss.
      EventProxy.post(new GameMessageEvent("game_push_winning_show_dialog"));
      dismiss();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Checked on destroy so the choice is saved however the dialog closes. It writes 1 only when
    // selected and never clears an earlier 1.
    if (notShowView != null && notShowView.isSelected()) {
      PreferencesUtils.putInt("config_game_file","push_not_show_winning_btn",1);
    }
  }

}
