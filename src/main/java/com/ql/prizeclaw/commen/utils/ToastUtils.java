/*
 * Shows centred toasts with a custom layout from any thread by posting each request to a
 * main-looper Handler, which then calls displayToast. All calls share one static Toast whose view
 * is re-inflated and re-shown for each message, so a new message replaces the one on screen
 * instead of queuing behind it. A boolean status picks one of two text colour schemes in
 * renderToast. The public entry points differ only in that flag and in short or long duration.
 */
package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.prizeclaw.commen.R;

public class ToastUtils {

    /**
     * Bound to the main looper, so the posted runnables inflate views and show the toast on the UI
     * thread whatever thread called.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The first displayToast creates it and every later call reuses it; lastMessage and the two
     * times are only compared against this one instance.
     */
    private static Toast toast;
    private static long currentTime;
    private static long lastShowTime;
    private static String lastMessage;

    public static void showShortToast(Context context, String msg ) {
        if (context == null) return;
        postToast(context.getApplicationContext(), false, msg);
    }

    public static void showLongToast(Context context, String msg ) {
        if (context == null) return;
        postLongToast(context.getApplicationContext(), msg);
    }

    /**
     * Same as showShortToast.
     */
    public static void showToast(Context context, String msg) {
        showShortToast(context, msg);
    }

    /**
     * Same as showShortToast.
     */
    public static void showAppToast(Context context, String msg) {
        showShortToast(context, msg);
    }

    /**
     * A short toast in the success (green) colours.
     */
    public static void showSuccess(Context context, String msg) {
        if (context == null) return;
        postToast(context.getApplicationContext(), false, msg);
    }

    /**
     * A short toast in the error (pink) colours.
     */
    public static void showError(Context context, String msg) {
        if (context == null) return;
        postToast(context.getApplicationContext(), true, msg);
    }

    public static void showShortToastRes(final Context context, int stringRes) {
        if (context == null) return;
        // The given context only resolves the string here; postToast then swaps it for the
        // application context.
        postToast(context, false, context.getResources().getString(stringRes));
    }

    private static void postToast(final Context context, final boolean status, final String message) {
        if (context == null) return;
        // The application context is captured instead of the caller's, so the queued runnable
        // holds no Activity until it runs.
        final Context appContext = context.getApplicationContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                displayToast(appContext, message, status, Toast.LENGTH_SHORT);
            }
        });
    }

    protected static void postLongToast(Context context, final String message) {
        if (context == null) return;
        final Context applicationContext = context.getApplicationContext();
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                displayToast(applicationContext, message, false, Toast.LENGTH_LONG);
            }
        });
    }

    public static void displayToast(Context appContext, String message, boolean status, int duration) {
        if (message == null) return;
        // The first call builds and shows the toast without setting lastMessage, so a second call
        // with the same text takes the new-message branch.
        if(toast == null){
            toast = Toast.makeText(appContext, message, duration);
            renderToast(appContext, toast, message, status, duration);
            lastShowTime = System.currentTimeMillis();
        }else{
            currentTime  = System.currentTimeMillis();
            // A repeated message is re-rendered only when the clock has moved: lastShowTime 1000
            // and currentTime 1000 skips it, 1001 re-renders. Either way lastShowTime advances.
            if(message.equals(lastMessage)){
                if(currentTime - lastShowTime > 0) {
                    renderToast(appContext, toast, message, status, duration);
                }
            }else{
                lastMessage = message;
                renderToast(appContext, toast, message, status, duration);
            }
            lastShowTime = currentTime;
        }
    }

    private static void renderToast(Context appContext, Toast toast, String message, boolean status, int duration) {
        // A fresh view is inflated on every show and set on the shared toast, replacing the
        // previous one.
        View toastView = View.inflate(appContext, R.layout.comm_toast_layout, null);
        TextView tvMessage = toastView.findViewById(R.id.tv_message);
        tvMessage.setText(String.valueOf(message));

        if(!status){
            tvMessage.setTextColor(0xFF95FFD7);
            tvMessage.setShadowLayer(1,2,0,0xFF36FFCE);
        }
        else {
            tvMessage.setTextColor(0xFFFF9CF3);
            tvMessage.setShadowLayer(1,2,0,0xFFFE45EA);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }

    public static void cancelToasts() {
        if(mainHandler != null){
            // Passing null drops every pending post on this handler, so queued toasts never
            // appear; a toast already on screen stays until it times out.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
