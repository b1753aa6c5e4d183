package com.ql.prizeclaw.manager;

import android.content.Context;

import com.ql.prizeclaw.commen.utils.ChannelUtil;

/**
 * Distribution channel of this package: the numeric id written into the APK ("0" when none) and
 * its name.
 */
public class ChannelManager {

    public static String getChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }

    public static String getChannelName(Context context) {
        return ChannelUtil.getChannelName(getChannel(context));
    }

    /**
     * The channel name reported to Umeng analytics.
     */
    public static String getUmengChannel(String channel) {
        return ChannelUtil.getChannelName(channel);
    }

    /**
     * Recharge entries are hidden while the app is in review mode.
     */
    public static boolean isRechargeHidden() {
        return AppControlManager.isCheckMode();
    }
}
