/*
 * Three-tab main screen (home, store and me); its store tab holds an explain fragment, it uses its
 * own layout, and it has no on-demand sign-in button. Its startup dialog queue works as in the
 * four-tab screen. hideSystemUi queues a sign-in entry when the stored last sign-in time is not
 * within today, showNextDialog shows the head of mDialogConfigs, and dismissal removes it and
 * moves on.
 */
package com.ql.prizeclaw.module_b;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.b.dialog.OneTodaySignDialog;
import com.ql.prizeclaw.b.fragment.BPkgHwExplainFragment;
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

public class BPkgHWMainActivity extends BPkgBaseMainActivity{

    /**
     * Constant expression, so it can serve as the case label in showNextDialog.
     */
    private final int mSignDialogFlag = 5;

    /**
     * Opens this screen with the jump URI, banner list, level gift info and activity config under
     * fixed extra keys.
     */
    public static void start(final Context context, String jumpUri, final ArrayList<BannerConfigBean> bannerConfigBeanList, final ActivityLevelGiftInfo activityLevelGiftInfo, ActConfigBean actConfigInfo) {
        Intent intent = new Intent(context, BPkgHWMainActivity.class);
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
        long todayStart = DateTimeUtils.getTodayStartMillis();
        long todayEnd = DateTimeUtils.getTodayEndMillis();

        // E.g. lastSign 0 (nothing stored) is below todayStart, so the entry is queued; a time
        // inside today skips it.
        if (lastSign < todayStart || lastSign >= todayEnd) {
            ActivityDialogConfigInfo signConfigInfo = new ActivityDialogConfigInfo(null,null, mSignDialogFlag);
            mDialogConfigs.add(signConfigInfo);
        }

        // Shows the head of the queue without removing it.
        showNextDialog(false);
    }

    public void showNextDialog(boolean refreshConfig) {
        try {
            if (ListUtils.isEmpty(mDialogConfigs)) {
                return;
            }
            BaseDialog dialog = null;

            // Removes the just-dismissed head before looking for the next entry.
            if (refreshConfig) {
                mDialogConfigs.remove(0);
            }
            if (mDialogConfigs.size() > 0) {
                mActivityDialogConfig = mDialogConfigs.get(0);
            } else {
                return;
            }

            // Unknown flags show no dialog and attach no listener, so the queue halts at that
            // entry.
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
            // Any failure drops the whole queue.
            mDialogConfigs.clear();
        }
    }

    OnConfirmListener mDialogListener = new OnConfirmListener() {
        @Override
        public void onConfirm(View view, BaseDialog dialog) {
        }

        @Override
        public void onCancel(BaseDialog dialog) {
            // Dismissal advances the queue.
            showNextDialog(true);
        }
    };

    @Override
    protected void initTabs() {
        VpItemView home = findViewById(R.id.item_home);
        VpItemView store = findViewById(R.id.item_store);
        VpItemView me = findViewById(R.id.item_me);

        mTabItems.add(home);
        mTabItems.add(store);
        mTabItems.add(me);

        // Position i is the key in both maps, so the view order above sets the page order; item_me
        // is index 2 here.
        for (int i = 0; i < mTabItems.size(); i++) {
            VpItemView itemView = mTabItems.get(i);
            mTabIdToIndex.put(itemView.getId(), i);

            switch (itemView.getId()) {
                case R.id.item_home:
                    mFragments.put(i, HwMachineVpListFragment.newInstance(4));
                    break;
                case R.id.item_store:
                    mFragments.put(i, BPkgHwExplainFragment.newInstance());
                    break;
                case R.id.item_me:
                    mFragments.put(i, BPkgMyUserFragment1.newInstance());
                    break;
            }
        }
    }

    @Override
    public void showActivityConfig(ActConfigBean actConfigInfo, String type) {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain vp_home and the three tab item ids looked up above.
        return R.layout.b_pkg_app_activity_main;
    }
}
