package com.ql.prizeclaw.commen.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class IntentUtil {

    /**
     * Components are named by explicit package and class strings, so renaming either class breaks
     * these launches without a compile error.
     */
    public static void openStartActivity(Activity activity)
    {
        Intent intentMain = new Intent();
        intentMain.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.activity.StartActivity"));
        activity.startActivity(intentMain);
    }

    public static void openModel3MainActivityMode1(Activity activity)
    {
        Intent model3 = new Intent();
        model3.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.catchmodule.activity.Model3MainActivity"));
        // The key spelling must match what the target reads; 1 and 2 are the only values sent.
        model3.putExtra("extra_mian_launch_mode", 1);
        activity.startActivity(model3);
    }
    public static void openModel3MainActivityMode2(Activity activity)
    {
        Intent model3 = new Intent();
        model3.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.catchmodule.activity.Model3MainActivity"));
        model3.putExtra("extra_mian_launch_mode", 2);
        activity.startActivity(model3);
    }

}
