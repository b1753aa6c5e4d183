/*
 * Keeps per-banner records in shared preferences and uses them to decide which banner and dialog
 * configs to show. Two JSON lists live in "other_info_file": forward records (id plus time),
 * written by recordForwardAction for action 3, and redirect records (id only), written by
 * recordSecondRedirect for banners with second_redirect 1. filterBanners reads the forward records
 * to hide a banner for the rest of the day it was recorded. fillDialogConfigs reads the redirect
 * records to switch a dialog to its second image and URI. Both readers first drop stored records
 * whose id is not among the current banner configs, and write the pruned list back.
 */
package com.ql.prizeclaw.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.GsonHelper;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.mvp.model.bean.BannerReDiretionRecord;
import com.ql.prizeclaw.mvp.model.bean.BannerRecord;
import com.ql.prizeclaw.mvp.model.entiy.ActivityDialogConfigInfo;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {

    // 存入记录
    public static void recordForwardAction(BannerConfigBean bannerConfigBean) {

        try {
            // Only action 3 banners are recorded; a new bid is appended with the current time,
            // while a bid already present has its first matching record's time refreshed instead
            // of being added again.
            if (bannerConfigBean.getAction() == 3) {

                List<BannerRecord> records = new ArrayList<>();
                List<BannerRecord> cacheRecords = GsonHelper.parseList(loadRecordsJson(),
                        BannerRecord.class);
                int index = indexOfRecord(cacheRecords, bannerConfigBean);
                if (ListUtils.isEmpty(cacheRecords) || index == -1) {
                    records.addAll(cacheRecords);
                    records.add(new BannerRecord(bannerConfigBean.getBid(),
                            System.currentTimeMillis()));
                    saveRecords(records);
                } else {
                    BannerRecord bannerRecord = cacheRecords.get(index);
                    bannerRecord.setTimestamp(System.currentTimeMillis());
                    bannerRecord.setId(bannerConfigBean.getBid());
                    // The matched record was changed in place inside cacheRecords, so copying that
                    // list saves the refreshed time.
                    records.addAll(cacheRecords);
                    saveRecords(records);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordSecondRedirect(BannerConfigBean bannerConfigBean) {
        try {
            // Redirect records hold only the id, so an existing one leaves the list as it was, and
            // it is saved unchanged; a new bid is appended.
            if (bannerConfigBean.getSecond_redirect() == 1) {

                List<BannerReDiretionRecord> records = new ArrayList<>();
                List<BannerReDiretionRecord> cacheRecords = GsonHelper.parseList(
                        loadRedirectRecordsJson(), BannerReDiretionRecord.class);
                int index = indexOfRedirectRecord(cacheRecords, bannerConfigBean);
                if (ListUtils.isEmpty(cacheRecords) || index == -1) {
                    records.addAll(cacheRecords);
                    records.add(new BannerReDiretionRecord(bannerConfigBean.getBid()));
                    saveRedirectRecords(records);
                } else {
                    BannerReDiretionRecord bannerRecord = cacheRecords.get(index);
                    bannerRecord.setId(bannerConfigBean.getBid());
                    records.addAll(cacheRecords);
                    saveRedirectRecords(records);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Appends one ActivityDialogConfigInfo per non-null dialog config to configInfos, tagged with
     * indexTag. A config with second_redirect 1 whose bid has a stored redirect record gets its
     * second image and URI; every other config keeps its first. Example: bid 7 with
     * second_redirect 1 and a stored record for 7 yields second_image_url and second_uri.
     */
    public static void fillDialogConfigs(List<BannerConfigBean> dialogConfigs, List<BannerConfigBean> bannerConfigs, List<ActivityDialogConfigInfo> configInfos,
                                         int indexTag) {
        // Returning before the load means no pruning happens when there are no dialogs.
        if (ListUtils.isEmpty(dialogConfigs)) {
            return;
        }
        // Pruned against bannerConfigs, not dialogConfigs, so a redirect record survives as long
        // as its id is among the banners; this call also rewrites the stored list.
        List<BannerReDiretionRecord> bannerReDiretionRecords = loadValidRedirectRecords(bannerConfigs);

        for (int i = 0; i < dialogConfigs.size(); i++) {
            BannerConfigBean bannerConfigBean = dialogConfigs.get(i);
            if (bannerConfigBean != null) {

                ActivityDialogConfigInfo configInfo = new ActivityDialogConfigInfo(null, null, indexTag);
                configInfo.setBannerConfigBean(bannerConfigBean);
                if (bannerConfigBean.getSecond_redirect() == 1) {
                    if (ListUtils.isEmpty(bannerReDiretionRecords) || !containsRedirectRecord(bannerReDiretionRecords, bannerConfigBean)) {
                        configInfo.setImage_url(bannerConfigBean.getImage_url());
                        configInfo.setUri(bannerConfigBean.getUri());
                    } else {
                        configInfo.setImage_url(bannerConfigBean.getSecond_image_url());
                        configInfo.setUri(bannerConfigBean.getSecond_uri());

                    }
                } else {
                    configInfo.setImage_url(bannerConfigBean.getImage_url());
                    configInfo.setUri(bannerConfigBean.getUri());
                }

                configInfos.add(configInfo);
            }
        }
    }

    /**
     * Returns the banners to show; showAction1 decides whether unrecorded action 1 banners are
     * included. Example: a banner recorded yesterday at 15:00 lies before today's start, so it
     * shows again, while one recorded today at 09:00 stays hidden until midnight. Any exception
     * returns the input list unfiltered.
     */
    public static List<BannerConfigBean> filterBanners(List<BannerConfigBean> bannerConfigs, boolean showAction1) {
        try {
            String recordJson = loadRecordsJson();
            if (!TextUtils.isEmpty(recordJson)) {
                List<BannerRecord> cacheRecords = GsonHelper.parseList(recordJson, BannerRecord.class);
                List<BannerRecord> validRecords = new ArrayList<>();
                List<BannerConfigBean> validConfigs = new ArrayList<>();
                List<BannerConfigBean> invalidConfigs = new ArrayList<>();

                if (!ListUtils.isEmpty(cacheRecords)) {

                    for (int i = 0; i < cacheRecords.size(); i++) {
                        BannerRecord bannerRecord = cacheRecords.get(i);
                        // 判断id是否可用
                        if (containsBannerForRecord(bannerConfigs, bannerRecord)) {
                            validRecords.add(bannerRecord);
                        }
                    }
                    // The pruned list is written back before filtering, so records for banners
                    // dropped from the config are forgotten.
                    saveRecords(validRecords);
                    for (int j = 0; j < bannerConfigs.size(); j++) {
                        BannerConfigBean bannerConfigBean = bannerConfigs.get(j);
                        // matchRecordTimestamp also copies the record's time onto the config,
                        // which the loop below reads.
                        if (!matchRecordTimestamp(validRecords, bannerConfigBean)) {
                            //未记录的
                            if (bannerConfigBean.getAction() == 1) {
                                if (showAction1) {
                                    // 显示
                                    validConfigs.add(bannerConfigBean);
                                }
                            } else {
                                validConfigs.add(bannerConfigBean);
                            }
                        } else {
                            invalidConfigs.add(bannerConfigBean);
                        }
                    }
                    // Recorded configs come back only when their time falls outside today's
                    // [start, end) window; they are appended after all unrecorded ones, whatever
                    // their action or showAction1.
                    for (int k = 0; k < invalidConfigs.size(); k++) {
                        BannerConfigBean bannerConfigBean = invalidConfigs.get(k);
                        //  判断当前时间是否已经过0点
                        long recordTimestamp = bannerConfigBean.getTimestamp();
                        long currentMinTimestamp = DateTimeUtils.getTodayStartMillis();
                        long currentMaxTimestamp = DateTimeUtils.getTodayEndMillis();
                        if (recordTimestamp < currentMinTimestamp || recordTimestamp >= currentMaxTimestamp) {
                            validConfigs.add(bannerConfigBean);
                        }
                    }
                    return validConfigs;
                }
            }
            // Reached when nothing is stored or the stored list is empty: every banner is kept,
            // except action 1 ones when showAction1 is false.
            List<BannerConfigBean> unrecordedConfigs = new ArrayList<>();
            for (int n = 0; n < bannerConfigs.size(); n++) {
                BannerConfigBean bannerConfigBean = bannerConfigs.get(n);
                if (showAction1 || bannerConfigBean.getAction() != 1) {
                    unrecordedConfigs.add(bannerConfigBean);
                }
            }
            return unrecordedConfigs;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bannerConfigs;
    }

    private static void saveRecords(List<BannerRecord> records) {

        String recordJson = GsonHelper.toJson(records);
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("other_info_file");
        editor.putString("act_dialog_forward_flag", recordJson);
        // commit() writes synchronously, so a following load sees the new list.
        editor.commit();

    }

    /**
     * Returns the position of the first record whose id equals the banner's bid, or -1 if there is
     * none.
     */
    private static int indexOfRecord(List<BannerRecord> records, BannerConfigBean bannerConfigBean) {
        for (int l = 0; l < records.size(); l++) {
            BannerRecord bannerRecord = records.get(l);
            if (bannerRecord.getId() == bannerConfigBean.getBid()) {
                return l;
            }
        }
        return -1;
    }

    public static int indexOfRedirectRecord(List<BannerReDiretionRecord> records, BannerConfigBean bannerConfigBean) {
        for (int l = 0; l < records.size(); l++) {
            BannerReDiretionRecord bannerRecord = records.get(l);
            if (bannerRecord.getId() == bannerConfigBean.getBid()) {
                return l;
            }
        }
        return -1;
    }

    /**
     * True when any current config has the record's id; filterBanners uses this to prune stale
     * forward records.
     */
    private static boolean containsBannerForRecord(List<BannerConfigBean> bannerConfigs, BannerRecord bannerRecord) {
        for (int m = 0; m < bannerConfigs.size(); m++) {
            BannerConfigBean bannerConfigBean = bannerConfigs.get(m);
            if (bannerConfigBean.getBid() == bannerRecord.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same id test as above, for redirect records pruned in loadValidRedirectRecords.
     */
    private static boolean containsBannerForRedirect(List<BannerConfigBean> bannerConfigs, BannerReDiretionRecord bannerRecord) {
        for (int m = 0; m < bannerConfigs.size(); m++) {
            BannerConfigBean bannerConfigBean = bannerConfigs.get(m);
            if (bannerConfigBean.getBid() == bannerRecord.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any stored redirect record has the config's bid; it decides whether a dialog uses
     * its second image and URI.
     */
    private static boolean containsRedirectRecord(List<BannerReDiretionRecord> bannerConfigs, BannerConfigBean bannerRecord) {
        for (int m = 0; m < bannerConfigs.size(); m++) {
            BannerReDiretionRecord bannerReDiretionRecord = bannerConfigs.get(m);
            if (bannerReDiretionRecord.getId() == bannerRecord.getBid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * On the first id match it sets the config's timestamp from the record as a side effect, then
     * returns true.
     */
    private static boolean matchRecordTimestamp(List<BannerRecord> validRecords, BannerConfigBean bannerConfigBean) {
        for (int k = 0; k < validRecords.size(); k++) {
            BannerRecord bannerRecord = validRecords.get(k);
            if (bannerRecord.getId() == bannerConfigBean.getBid()) {
                bannerConfigBean.setTimestamp(bannerRecord.getTimestamp());
                return true;
            }
        }
        return false;
    }

    private static String loadRecordsJson() {
        SharedPreferences preferences = PreferencesUtils.getPreferences("other_info_file");
        // A missing key yields an empty string, which callers treat as "no records".
        return preferences.getString("act_dialog_forward_flag", "");
    }

    private static String loadRedirectRecordsJson() {
        SharedPreferences preferences = PreferencesUtils.getPreferences("other_info_file");
        return preferences.getString("act_dialog_forward_redirect_flag", "");
    }

    /**
     * Returns the stored redirect records whose id is among bannerConfigs and saves that pruned
     * list back; with nothing stored it returns an empty list and writes nothing.
     */
    private static List<BannerReDiretionRecord> loadValidRedirectRecords(List<BannerConfigBean> bannerConfigs) {
        String recordJson = loadRedirectRecordsJson();
        List<BannerReDiretionRecord> bannerReDiretionRecords = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(recordJson)) {
                List<BannerReDiretionRecord> cacheRedirectRecords = GsonHelper.parseList(recordJson, BannerReDiretionRecord.class);

                for (int i = 0; i < cacheRedirectRecords.size(); i++) {
                    BannerReDiretionRecord reDiretionRecord = cacheRedirectRecords.get(i);
                    if (containsBannerForRedirect(bannerConfigs, reDiretionRecord)) {
                        bannerReDiretionRecords.add(reDiretionRecord);
                    }
                }
                saveRedirectRecords(bannerReDiretionRecords);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bannerReDiretionRecords;
    }

    private static void saveRedirectRecords(List<BannerReDiretionRecord> records) {

        String recordJson = GsonHelper.toJson(records);
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("other_info_file");
        editor.putString("act_dialog_forward_redirect_flag", recordJson);
        editor.commit();

    }
}
