package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The language of the app's current configuration as language-COUNTRY, e.g. "zh-CN", or just
     * the language when there is no country.
     */
    public static String getLanguage(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale.getCountry().isEmpty()) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
