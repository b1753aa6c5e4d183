/*
 * Hosts the main tabbed screen, maps four bottom tabs to their fragments and turns the recharge
 * button into a daily sign-in entry. When hideSystemUi runs, it checks whether a sign-in was
 * recorded today; if not, it queues a sign-in dialog entry in mDialogConfigs. showNextDialog shows
 * the head of that queue. The shared listener's cancel callback drops the entry just shown and
 * shows the next one, so queued dialogs appear one at a time.
 */
package com.ql.prizeclaw.module_b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.b.dialog.OneTodaySignDialog;
import com.ql.prizeclaw.b.fragment.BPkgMyBagFragment;
import com.ql.prizeclaw.b.fragment.BPkgStoreFragment;
import com.ql.prizeclaw.b.fragment.WaWaMachineListFragment;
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

public class BPkgWWMainActivity extends BPkgBaseMainActivity {

    private final int tabCount = 5;

    /**
     * Packs the jump uri, banner list, level-gift info and activity config into the intent as
     * extras under fixed keys.
     */
    public static void start(Context context, String jumpUri, ArrayList<BannerConfigBean> bannerInfo, ActivityLevelGiftInfo levelGiftInfo, ActConfigBean actConfigBean) {
        Intent intent = new Intent(context, BPkgWWMainActivity.class);
        intent.putExtra("extra_jump_uri", jumpUri);
        intent.putParcelableArrayListExtra("extra_banner_info", bannerInfo);
        intent.putExtra("extra_level_gift_info", levelGiftInfo);
        intent.putExtra("extra_config_activity_info", actConfigBean);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The recharge button gets its label replaced and opens the sign-in dialog instead.
        findViewById(R.id.layout_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneTodaySignDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
        ((TextView) findViewById(R.id.tv_recharge)).setText("签到");
    }

    @Override
    public void hideSystemUi() {
        // Today is the range from the start time inclusive to the end time exclusive. A stored 0,
        // the default when nothing was saved, falls before the start, so the dialog is queued. A
        // stored time at or after the end is queued too.
        long lastTime = PreferencesUtils.getPreferences("b_pakc_test_file").getLong("b_daily_sign", 0);
        long startTime = DateTimeUtils.getTodayStartMillis();
        long endTime = DateTimeUtils.getTodayEndMillis();
        // queue the daily sign dialog when the last sign-in was not today
        if (lastTime < startTime || lastTime >= endTime) {
            // Flag 5 is the only flag that showNextDialog turns into a dialog.
            ActivityDialogConfigInfo newUserDialogConfig = new ActivityDialogConfigInfo(null, null, 5);
            mDialogConfigs.add(newUserDialogConfig);
        }
        // Passing false shows the current head without removing it first.
        showNextDialog(false);
    }

    /**
     * Confirm does nothing; cancel drops the shown entry and shows the next one.
     */
    OnConfirmListener confirmListener = new OnConfirmListener() {
        @Override
        public void onConfirm(View view, BaseDialog dialog) {

        }

        @Override
        public void onCancel(BaseDialog dialog) {
            showNextDialog(true);
        }
    };

    /**
     * With isRemove true, first drops the head entry, which is the one just closed, and then shows
     * the new head if one is left. Example: a queue holding one flag-5 entry, with isRemove true,
     * becomes empty and nothing shows. An entry whose flag is not 5 builds no dialog and stays at
     * the head.
     */
    public void showNextDialog(boolean isRemove) {
        try {
            if (!ListUtils.isEmpty(mDialogConfigs)) {
                if (isRemove) {
                    mDialogConfigs.remove(0);
                }
                if (mDialogConfigs.size() > 0) {
                    mActivityDialogConfig = mDialogConfigs.get(0);
                    BaseDialog dialog = null;
                    switch (mActivityDialogConfig.getFlag()) {
                        case 5:
                            dialog = OneTodaySignDialog.newInstance();
                            break;
                        default:
                            break;
                    }
                    if (dialog != null) {
                        dialog.showDialog(getSupportFragmentManager());
                        dialog.setDismissListener(confirmListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure the queue is emptied, so none of the remaining entries are shown.
            mDialogConfigs.clear();
        }
    }

    @Override
    protected void initTabs() {
        VpItemView tabHomeView = findViewById(R.id.item_home);
        VpItemView tabStoreView = findViewById(R.id.item_store);
        VpItemView tabBagView = findViewById(R.id.item_bag);
        VpItemView tabMeView = findViewById(R.id.item_me);

        mTabItems.add(tabHomeView);
        mTabItems.add(tabStoreView);
        mTabItems.add(tabBagView);
        mTabItems.add(tabMeView);


        for (int i = 0; i < mTabItems.size(); i++) {
            VpItemView vpItemView = mTabItems.get(i);
            mTabIdToIndex.put(vpItemView.getId(), i);
            switch (vpItemView.getId()) {
                case R.id.item_home:
                    mFragments.put(i, WaWaMachineListFragment.newInstance(1));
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
    public int getLayoutId() {
        return R.layout.app_activity_main;
    }

    @Override
    public void showActivityConfig(ActConfigBean activityConfigInfo, String type) {

    }
}
