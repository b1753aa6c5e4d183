/*
 * Four-tab main screen (home, store, bag and me), each tab mapped to its own fragment, plus a
 * header button that opens the daily sign-in dialog on demand. After the base class builds the
 * tabs and pager, hideSystemUi reads the stored last sign-in time and, when it is not within
 * today, queues a sign-in entry in mDialogConfigs. showNextDialog shows the head of that queue,
 * and the shared dismiss listener removes it and shows the next, so queued dialogs appear one
 * after another.
 */
package com.ql.prizeclaw.module_b;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.b.dialog.OneTodaySignDialog;
import com.ql.prizeclaw.b.fragment.BPkgMyBagFragment;
import com.ql.prizeclaw.b.fragment.BPkgStoreFragment;
import com.ql.prizeclaw.b.fragment.HwMachineVpListFragment;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.widget.VpItemView;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.ActivityDialogConfigInfo;
import com.ql.prizeclaw.mvp.model.entiy.ActivityLevelGiftInfo;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

import java.util.ArrayList;

public class BPkgHW2MainActivity extends BPkgBaseMainActivity{

    /**
     * A final int set from a literal is a constant expression, which lets showNextDialog use it as
     * a case label.
     */
    private final int mSignDialogFlag = 5;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Base setup runs first and has already queued and shown any startup dialog before this
        // button is wired.
        super.initView(savedInstanceState);
        findViewById(R.id.layout_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown directly, outside the queue and with no dismiss listener, so closing it
                // does not advance mDialogConfigs.
                OneTodaySignDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });

        // Reuses the recharge label as the sign-in button text.
        TextView test = findViewById(R.id.tv_recharge);
        test.setText("签到");
    }

    /**
     * Opens this screen with the jump URI, banner list, level gift info and activity config packed
     * under fixed extra keys.
     */
    public static void start(final Context context, String jumpUri, final ArrayList<BannerConfigBean> bannerConfigBeanList, final ActivityLevelGiftInfo activityLevelGiftInfo, ActConfigBean actConfigInfo) {
        Intent intent = new Intent(context, BPkgHW2MainActivity.class);
        intent.putExtra("extra_jump_uri", jumpUri);
        intent.putParcelableArrayListExtra("extra_banner_info", bannerConfigBeanList);
        intent.putExtra("extra_level_gift_info", activityLevelGiftInfo);
        intent.putExtra("extra_config_activity_info", actConfigInfo);
        context.startActivity(intent);
    }

    @Override
    public void hideSystemUi() {
        SharedPreferences preferences = PreferencesUtils.getPreferences("b_pakc_test_file");
        long lastSign = preferences.getLong("b_daily_sign", 0);//上次签到时间
        // A stored 0 means no sign-in was ever saved; it lies before todayStart, so the dialog is
        // queued.
        long todayStart = DateTimeUtils.getTodayStartMillis();
        long todayEnd = DateTimeUtils.getTodayEndMillis();

        // Outside [todayStart, todayEnd) means not signed today; a time later than today also
        // counts, so it is queued as well.
        if (lastSign < todayStart || lastSign >= todayEnd) {
            ActivityDialogConfigInfo signConfigInfo = new ActivityDialogConfigInfo(null,null, mSignDialogFlag);
            mDialogConfigs.add(signConfigInfo);
        }

        // false shows the current head without removing it.
        showNextDialog(false);
    }

    public void showNextDialog(boolean refreshConfig) {
        try {
            if (ListUtils.isEmpty(mDialogConfigs)) {
                return;
            }
            BaseDialog dialog = null;

            // true means the head was just dismissed, so it is removed first; e.g. a queue of one
            // becomes empty and the method returns.
            if (refreshConfig) {
                mDialogConfigs.remove(0);
            }
            if (mDialogConfigs.size() > 0) {
                // Kept in mActivityDialogConfig so the listener can tell which entry is on screen.
                mActivityDialogConfig = mDialogConfigs.get(0);
            } else {
                return;
            }

            // Only the sign-in flag maps to a dialog; any other flag shows nothing and attaches no
            // listener, so the queue stops at that entry.
            switch (mActivityDialogConfig.getFlag()) {
                case mSignDialogFlag:
                    dialog = OneTodaySignDialog.newInstance();
                    break;
                default:
                    dialog = null;
                    break;
            }
            if (dialog != null) {
                dialog.showDialog(getSupportFragmentManager());
                dialog.setDismissListener(mDialogListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the whole queue is dropped, so no entry is retried.
            mDialogConfigs.clear();
        }
    }

    OnConfirmListener mDialogListener = new OnConfirmListener() {
        @Override
        public void onConfirm(View view, BaseDialog dialog) {
            try {
                if (mActivityDialogConfig != null) {
                    switch (mActivityDialogConfig.getFlag()) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(BaseDialog dialog) {
            // Dismissal removes the shown entry and moves on to the next one.
            showNextDialog(true);
        }
    };

    @Override
    protected void initTabs() {
        VpItemView home = findViewById(R.id.item_home);
        VpItemView store = findViewById(R.id.item_store);
        VpItemView bag = findViewById(R.id.item_bag);
        VpItemView me = findViewById(R.id.item_me);

        mTabItems.add(home);
        mTabItems.add(store);
        mTabItems.add(bag);
        mTabItems.add(me);

        // Each tab's position becomes its key in both mTabIdToIndex and mFragments, so the view
        // order above sets the page order.
        for (int i = 0; i < mTabItems.size(); i++) {
            VpItemView itemView = mTabItems.get(i);
            mTabIdToIndex.put(itemView.getId(), i);

            switch (itemView.getId()) {
                case R.id.item_home:
                    mFragments.put(i, HwMachineVpListFragment.newInstance(4));
                    break;
                case R.id.item_store:
                    mFragments.put(i, BPkgStoreFragment.newInstance(0));
                    break;
                case R.id.item_bag:
                    mFragments.put(i, BPkgMyBagFragment.newInstance(0));
                    break;
                case R.id.item_me:
                    mFragments.put(i, BPkgMyUserFragment2.newInstance());
                    break;
            }
        }
    }

    @Override
    public void showActivityConfig(ActConfigBean actConfigInfo, String type) {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain vp_home, the four tab item ids and the recharge views looked up
        // above.
        return R.layout.app_activity_main;
    }

}
