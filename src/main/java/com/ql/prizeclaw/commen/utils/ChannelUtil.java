/*
 * Resolves the install channel of the build: the channel string is read through the Walle channel
 * reader and cached, numeric channel codes are mapped to names, and a fixed name list decides
 * whether a channel is whitelisted. getChannel supplies the code that getChannelName and
 * isWhitelistedChannel expect; an empty read becomes "0", which maps to "inside_package" and is
 * therefore whitelisted.
 */
package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {
    /**
     * Whitelisted names; codes 0, 3, 4 and 10 map to them.
     */
    private static String[] channels = new String[]{
           "xiaomi","yingyongbao","inside_package"
    };

    /**
     * 通过美团Walle 获取渠道
     */
    private static String channelCache = null;
    public static String getChannel(Context context) {
        // A null read leaves the cache null, so the next call reads again; an empty read is cached
        // and keeps yielding "0".
        if (channelCache == null) {
            channelCache = WalleChannelReader.getChannel(context);
        }
        if (TextUtils.isEmpty(channelCache)){
            return "0";
        }
        return channelCache;
    }

    public static boolean isWhitelistedChannel(String channel){
        for (int i = 0;i < channels.length;i ++){
            // Compares the mapped name, not the code, so both 0 and 10 match "inside_package".
            if (channels[i].equals(getChannelName(channel))){
                return true;
            }
        }
        return false;
    }
    /**
     * 获取名称
     */
    public static String getChannelName( String channel){
        if(TextUtils.isEmpty(channel)){
            return "unKown";
        }else {
            // Non-numeric input throws NumberFormatException here; codes outside 0 to 25 fall out
            // of the switch and get "default", the same name as code 1.
            switch (Integer.parseInt(channel)){
                case 0:
                    return "inside_package";
                case 1:
                    return "default";
                case 2:
                    return "wandoujia";
                case 3:
                    return "xiaomi";
                case 4:
                    return "yingyongbao";
                case 5:
                    return "qihu360";
                case 6:
                    return "oppo";
                case 7:
                    return "vivo";
                case 8:
                    return "huawei";
                case 9:
                    return "alibaba";
                case 10:
                    return "inside_package";
                case 11:
                    return "jinli";
                case 12:
                    return "sougou";
                case 13:
                    return "bilibili";
                case 14:
                    return "aiqiyi";
                case 15:
                    return "bilibili_15";
                case 16:
                    return "bilibili_16";
                case 17:
                    return "bilibili_17";
                case 18:
                    return "bilibili_18";
                case 19:
                    return "bilibili_19";
                case 20:
                    return "bilibili_20";
                case 21:
                    return "bilibili_21";
                case 22:
                    return "bilibili_22";
                case 23:
                    return "bilibili_23";
                case 24:
                    return "bilibili_24";
                case 25:
                    return "bilibili_25";
            }

        }
        return "default";
    }
}
