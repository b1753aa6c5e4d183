/*
 * A dialog that shows one banner image, passed in as a Parcelable argument. Tapping the image
 * hands the click to dialogClickListener, and the close icon dismisses the dialog.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

public class ActivityBannerDialog extends BaseDialog implements View.OnClickListener {

    private ImageView bannerImage;

    private BannerConfigBean bannerConfig;

    public static ActivityBannerDialog newInstance(BannerConfigBean bannerInfo) {
        ActivityBannerDialog f = new ActivityBannerDialog();
        Bundle args = new Bundle();
        // The banner travels in the fragment arguments, so readArguments can recover it when the
        // dialog is re-created.
        args.putParcelable("extra_banner_info", bannerInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        if (getArguments() != null) {
            bannerConfig = getArguments().getParcelable("extra_banner_info");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_banner;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        // The click listener is set on the same view that bannerImage refers to on the next line,
        // and that view is then handled in onClick.
        v.findViewById(R.id.iv_banner_img).setOnClickListener(this);
        bannerImage = v.findViewById(R.id.iv_banner_img);
        // With no banner to show, the dialog closes itself at once, before any image load.
        if (bannerConfig == null) {
            dismiss();
            return;
        }
        ImageUtil.loadBannerImage(this, bannerConfig.getImage_url(), bannerImage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_banner_img:
                // A tap on the image does not dismiss the dialog; closing it is left to the
                // listener, and with no listener the tap does nothing.
                if (dialogClickListener != null) {
                    dialogClickListener.onDialogClick(view, this);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel turned off, back presses and taps outside do not close the dialog, so only
        // the close icon or the listener can.
        setCancelable(false);
    }
}
