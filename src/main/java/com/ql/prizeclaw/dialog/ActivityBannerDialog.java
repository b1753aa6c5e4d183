/*
 * Shows a promotional banner image in a dialog, built from a parcelable banner config passed in
 * the fragment arguments. onPreInit reads the config, and initViews picks the first or second
 * image from a redirect list stored in shared preferences. Tapping the image inside MainActivity
 * records the forward action and second redirect, then posts a jump event with the banner's URI.
 * When hosted by MainActivity, a home close-dialog event is posted by dismiss, or by onDestroy if
 * dismiss never ran.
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
import com.ql.prizeclaw.commen.event.JumpEvent;
import com.ql.prizeclaw.commen.utils.GsonHelper;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BannerReDiretionRecord;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.util.BannerUtil;

import java.util.List;

public class ActivityBannerDialog extends BaseDialog implements View.OnClickListener {

	private BannerConfigBean banner;

	/**
	 * The banner travels in the arguments bundle, which the framework keeps when it recreates the
	 * fragment, rather than in a field set by the caller.
	 */
	public static ActivityBannerDialog newInstance(BannerConfigBean banner) {

		ActivityBannerDialog dialog = new ActivityBannerDialog();
		Bundle data = new Bundle();
		data.putParcelable("extra_banner_info", banner);
		dialog.setArguments(data);
		return dialog;
	}

	@Override
	public void onPreInit() {
		super.onPreInit();
		if (getArguments() != null) {
			// banner stays null when there are no arguments; initViews then closes the dialog
			// before loading anything.
			banner = getArguments().getParcelable("extra_banner_info");
		}
	}

	@Override
	public IBasePresenter createPresenter() {
		return null;
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState) {
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		view.findViewById(R.id.iv_banner_img).setOnClickListener(this);
		ImageView imageView  = view.findViewById(R.id.iv_banner_img);

		// A missing banner closes the dialog at once; dismiss still posts the home close event, so
		// the home screen is not left waiting.
		if(null == banner){
			dismiss();
			return;
		}
		//二跳逻辑
		if(banner.getSecond_redirect() == 1){
			//获取本地缓存对象
			String previousValue =  PreferencesUtils.getSharePreferences("other_info_file").getString("act_dialog_forward_redirect_flag","");
			//json字符串转换为JavaBean对象集合
			List<BannerReDiretionRecord> listObjecs = GsonHelper.jsonToList(previousValue,BannerReDiretionRecord.class);
			// flag is compared with -1, the value taken as "no stored record matches this banner".
			int flag = BannerUtil.indexOfRedirectRecord(listObjecs,banner);
			// The second image is used only when the stored list is non-empty and holds a match;
			// an empty preference value or no match falls back to the normal image.
			if(ListUtils.isEmpty(listObjecs)||flag == -1){
				ImageUtil.loadImage(this, banner.getImage_url(), imageView);
			}else {
				ImageUtil.loadImage(this, banner.getSecond_image_url(), imageView);
			}

		}else {
			ImageUtil.loadImage(this, banner.getImage_url(), imageView);
		}


	}

	@Override
	public int getLayoutId() {
		return R.layout.app_dialog_banner;
	}

	@Override
	public void dismiss() {
		// Any exception from dismissing, the listener or posting is printed rather than thrown, so
		// closing can never crash the host.
		try {
			dismissAllowingStateLoss();
            // Setting dismissed here stops onDestroy from posting the close event a second time.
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
			// Outside MainActivity a tap on the image only closes the dialog; nothing is recorded
			// and no jump is posted.
			if(getActivity() instanceof MainActivity){

				BannerUtil.recordForwardAction(banner);

				BannerUtil.recordSecondRedirect(banner);

				EventProxy.post(new JumpEvent("jump_uri", banner.getUri()));
			}
			dismiss();
			break;
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// Covers destruction without dismiss, for example when the host finishes, so the close
		// event still goes out once.
		if(!dismissed && getActivity() instanceof MainActivity){
			EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
		}
	}
}
