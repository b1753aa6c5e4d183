/*
 * A dialog that shows a level gift's banner image above an action button whose background depends
 * on the gift level. Tapping the button passes the click to dialogClickListener and then
 * dismisses, and the close icon only dismisses.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.ActivityLevelGiftInfo;

public class ActivityLevelGiftNewDialog extends BaseDialog implements View.OnClickListener {

    private ImageView bannerImage;

    private ActivityLevelGiftInfo giftInfo;

    public static ActivityLevelGiftNewDialog newInstance(ActivityLevelGiftInfo giftInfo) {
        ActivityLevelGiftNewDialog f = new ActivityLevelGiftNewDialog();
        Bundle args = new Bundle();
        // The gift info travels in the fragment arguments, so readArguments can restore it.
        args.putParcelable("extra_level_gift_info", giftInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Reads the arguments without a null check, so the dialog must be built with newInstance,
        // which always sets them.
        giftInfo = getArguments().getParcelable("extra_level_gift_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_level_gift_bag;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.tv_right).setOnClickListener(this);
        bannerImage = v.findViewById(R.id.iv_banner_img);
        TextView t = v.findViewById(R.id.tv_right);
        // With no gift info the button keeps its default background from the layout, and no image
        // is loaded.
        if (giftInfo != null) {
            ImageUtil.loadBannerImage(this, giftInfo.getImage_url(), bannerImage);
            // Levels 2, 3 and 4 choose the middle, high and VIP button backgrounds; level 1 and
            // any other value keep the layout's background.
            switch (giftInfo.getLevel()) {
                case 2:
                    t.setBackgroundResource(R.drawable.act_bg_btn_middle_gift);
                    break;
                case 3:
                    t.setBackgroundResource(R.drawable.act_bg_btn_height_gift);
                    break;
                case 4:
                    t.setBackgroundResource(R.drawable.act_bg_btn_vip_gift);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_right:
                // Unlike the banner dialog, this one dismisses after passing the click on, and it
                // dismisses even when no listener is set.
                if (dialogClickListener != null) {
                    dialogClickListener.onDialogClick(view, this);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel turned off, back presses and outside taps do nothing, so only the two
        // buttons close the dialog.
        setCancelable(false);
    }
}
