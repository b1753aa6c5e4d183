/*
 * Shows a level gift image in a dialog from a parcelable gift info passed in the fragment
 * arguments. Tapping the image inside MainActivity posts a home "action" event, and every way of
 * closing posts a home close event. dismiss sets the inherited dismissed flag, so onDestroy posts
 * the close event only when dismiss never ran.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HomeViewDialogEvent;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.ActivityLevelGiftInfo;

/**
 * 等级礼包弹窗
 */
public class ActivityLevelGiftNewDialog extends BaseDialog implements View.OnClickListener{

	private ActivityLevelGiftInfo giftInfo;

	public static ActivityLevelGiftNewDialog newInstance(ActivityLevelGiftInfo banner) {

		ActivityLevelGiftNewDialog dialog = new ActivityLevelGiftNewDialog();
		Bundle data = new Bundle();
		data.putParcelable("extra_level_gift_info", banner);
		dialog.setArguments(data);
		return dialog;
	}

	@Override
	public void onPreInit() {
		super.onPreInit();
		if (getArguments() != null) {
			// giftInfo stays null without arguments; initViews then shows the dialog without
			// loading an image.
			giftInfo = getArguments().getParcelable("extra_level_gift_info");
		}
	}

	@Override
	public IBasePresenter createPresenter() {
		return null;
	}
	@Override
	public int getLayoutId() {
		return R.layout.act_dialog_level_gift_bag;
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState) {
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		view.findViewById(R.id.iv_banner_img).setOnClickListener(this);
		ImageView imageView  = view.findViewById(R.id.iv_banner_img);
		if (giftInfo != null) {
			ImageUtil.loadImage(this, giftInfo.getImage_url(), imageView);
		}
	}

	@Override
	public void dismiss() {
		try {
			dismissAllowingStateLoss();
            // Marks the dialog as closed so onDestroy skips its own close event.
            dismissed = true;
			if (dismissListener != null) {
				dismissListener.onDismiss(this);
			}
			if(getActivity() instanceof MainActivity){
				EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.iv_banner_img:
			if(getActivity() instanceof MainActivity){
				// The action event goes out before dismiss, so the home screen gets
				// "home_dialog_action" first and then "home_close_dialog".
				EventProxy.post(new HomeViewDialogEvent("home_dialog_action"));
			}
			dismiss();
			break;
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// Reached when the dialog is destroyed without dismiss; posts the close event that dismiss
		// would have sent.
		if(!dismissed && getActivity() instanceof MainActivity){
			EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
		}
	}
}
