/*
 * Screen with four arrow views around an HWRemoteControlMenu. On each menu click it toasts the
 * direction and marks exactly one arrow as selected; on cancel or an unknown index it clears all
 * four. initData looks up the views and attaches menuListener, and the listener reads the arrow
 * fields on every callback, so the callbacks depend on initData having run. No presenter is
 * created.
 */
package com.ql.prizeclaw.playmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.widget.HWRemoteControlMenu;
import com.ql.prizeclaw.playmodule.R;

public class TestViewAct extends BaseActivity implements View.OnTouchListener {
    private HWRemoteControlMenu menuView;
    private View upArrow, leftArrow, rightArrow, downArrow;

    @Override
    public void initData() {
        super.initData();

        upArrow = findViewById(R.id.iv_arrow_up);
        leftArrow = findViewById(R.id.iv_arrow_left);
        rightArrow = findViewById(R.id.iv_arrow_right);
        downArrow = findViewById(R.id.iv_arrow_down);
        menuView = findViewById(R.id.layout_control_deretion);
        menuView.setListener(menuListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_test;
    }

    /**
     * Opens this screen from the given activity with a plain explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TestViewAct.class);
        activity.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }


    /**
     * This field is built at construction, before initData, but it is registered with the menu
     * only at the end of initData.
     */
    HWRemoteControlMenu.MenuListener menuListener = new HWRemoteControlMenu.MenuListener() {
        @Override
        public void onCliched(int index) {
            if (index == 1) {
                ToastUtils.showToast(getActivity(), "UP");
                upArrow.setSelected(true);
                downArrow.setSelected(false);
                leftArrow.setSelected(false);
                rightArrow.setSelected(false);
            } else if (index == 3) {
                ToastUtils.showToast(getActivity(), "DOWN");
                upArrow.setSelected(false);
                downArrow.setSelected(true);
                leftArrow.setSelected(false);
                rightArrow.setSelected(false);
            } else if (index == 4) {
                ToastUtils.showToast(getActivity(), "LEFT");
                upArrow.setSelected(false);
                downArrow.setSelected(false);
                leftArrow.setSelected(true);
                rightArrow.setSelected(false);
            } else if (index == 2) {
                ToastUtils.showToast(getActivity(), "RIGHT");
                upArrow.setSelected(false);
                downArrow.setSelected(false);
                leftArrow.setSelected(false);
                rightArrow.setSelected(true);
            } else {
                ToastUtils.showToast(getActivity(), "取消");
                upArrow.setSelected(false);
                downArrow.setSelected(false);
                leftArrow.setSelected(false);
                rightArrow.setSelected(false);
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(getActivity(), "取消");
            upArrow.setSelected(false);
            downArrow.setSelected(false);
            leftArrow.setSelected(false);
            rightArrow.setSelected(false);
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
