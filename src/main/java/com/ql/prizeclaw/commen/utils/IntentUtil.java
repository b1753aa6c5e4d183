/*
 * Opens app screens through explicit intents built from package and class names given as strings,
 * so a renamed or moved activity is found only at run time. The open* methods start from an
 * activity directly, while the start* methods accept any context and, apart from the for-result
 * case, go through start, which adds the new-task flag when the context is not an activity; extras
 * such as the product id, url or launch mode ride on the intent under fixed keys.
 */
package com.ql.prizeclaw.commen.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class IntentUtil {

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
        // The two Model3 methods differ only in this launch-mode extra: 1 here, 2 in the next
        // method.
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

    /**
     * Request code of the login screen when it is opened for a result.
     */
    public static final int REQUEST_LOGIN_CODE = 1000;

    /**
     * Opens the login screen. loginType goes to it as "extra_login_type" (2 after the session
     * expired, -1 otherwise). With forResult an activity opens it for a result (REQUEST_LOGIN_CODE).
     */
    public static void startRegisterLoginActivity(Context context, int loginType, boolean forResult)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.integrate.activity.RegisterLoginActivity"));
        intent.putExtra("extra_login_type", loginType);
        // A result is requested only when the context is an activity; with any other context, or
        // forResult false, the screen opens normally and no REQUEST_LOGIN_CODE result comes back.
        if (forResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_LOGIN_CODE);
        } else {
            start(context, intent);
        }
    }

    public static void startProductDetailActivity(Context context, int productId)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.activity.ProductDetailActivity"));
        intent.putExtra("extra_product_pid", productId);
        start(context, intent);
    }

    public static void startHeroRankActivity(Context context, String url)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.webmodule.web.HeroRankActivity"));
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void startWithDrawCashActivity(Context context)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.kgold.WithDrawCashActivity"));
        start(context, intent);
    }

    /**
     * A context that is no activity starts the screen in a new task.
     */
    private static void start(Context context, Intent intent)
    {
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; activities keep their own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
