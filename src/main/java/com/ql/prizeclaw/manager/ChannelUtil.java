/*
 * Resolves the app's distribution channel and maps numeric channel ids to channel names.
 * getChannel reads the channel id that Walle wrote into the APK and caches it in a static field,
 * and falls back to "0" when none is found. getChannelName turns an id string into a name through
 * a fixed table. isInsidePackage checks that name against the packageChannels list.
 */
package com.ql.prizeclaw.manager;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {
    /**
     * 系统包前缀,在此添加系统包的名称
     */
    private static String[]packageChannels={"inside_package"};

    /**
     * Cache shared by all calls. When the reader returns null it stays null, so Walle is read
     * again on the next call.
     */
    private static String channel = null;
    public static String getChannel(Context context) {
        if (channel == null) {
            channel = WalleChannelReader
                    .getChannel(context);
        }
        // An empty or missing channel is reported as "0", which getChannelName maps to
        // "inside_package".
        return TextUtils.isEmpty(channel) ? "0" : channel;
    }

    /**
     * 是否为系统包
     */
    public static boolean isInsidePackage(String channel){
        // Linear scan of packageChannels. With the single current entry, ids "0" and "10" give
        // true and other listed ids give false. An empty id yields "unKown", which also gives
        // false.
        boolean result=false;
        for(int index=0;index<packageChannels.length;index++){
            if(packageChannels[index].equals(getChannelName(channel))){
                result=true;
                break;
            }
        }
        return result;
    }

    /**
     * 根据渠道id，获取渠道名称
     */
    public static String getChannelName(String channel){
        // Returned unchanged for a null or empty id. Only non-empty ids go through the switch.
        String result="unKown";
        if(TextUtils.isEmpty(channel)){

        }
        else{
            // Integer.parseInt throws NumberFormatException for non-numeric text such as "abc",
            // and this method does not catch it.
            switch(Integer.parseInt(channel))
            {
                case 0:
                    result="inside_package";
                    break;//系统包
                case 1:
                    result="default";
                    break;//默认包
                case 2:
                    result="wandoujia";
                    break;
                case 3:
                    result="xiaomi";
                    break;
                case 4:
                    result="yingyongbao";
                    break;
                case 5:
                    result="qihu360";
                    break;
                case 6:
                    result="oppo";
                    break;
                case 7:
                    result="vivo";
                    break;
                case 8:
                    result="huawei";
                    break;
                case 9:
                    result="alibaba";
                    break;
                case 10:
                    result="inside_package";
                    break;
                case 11:
                    result="jinli";
                    break;
                case 12:
                    result="sougou";
                    break;
                case 13:
                    result="bilibili";
                    break;
                case 14:
                    result="aiqiyi";
                    break;
                case 15:
                    result="bilibili_15";
                    break;
                case 16:
                    result="bilibili_16";
                    break;
                case 17:
                    result="bilibili_17";
                    break;
                case 18:
                    result="bilibili_18";
                    break;
                case 19:
                    result="bilibili_19";
                    break;
                case 20:
                    result="bilibili_20";
                    break;
                case 21:
                    result="bilibili_21";
                    break;
                case 22:
                    result="bilibili_22";
                    break;
                case 23:
                    result="bilibili_23";
                    break;
                case 24:
                    result="bilibili_24";
                    break;
                case 25:
                    result="bilibili_25";
                    break;
                case 30:
                    result="baidu";
                    break;
                case 40:
                    result="huawei2";
                    break;
                // Any numeric id missing from the table, for example 26 or 31, falls back to
                // "default", the same name that id 1 gets.
                default:
                    result="default";
                    break;
            }
        }
        return result;
    }
}
