// Stand-in for Umeng push's PushAgent. There is no Umeng push service to register with, so
// register() answers onFailure on the main thread (no device token is ever issued) and no push
// message ever arrives. The push service class is kept as given.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private Class<?> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push service not available");
            }
        });
    }

    public void setPushIntentServiceClass(Class<?> clazz) {
        this.pushIntentServiceClass = clazz;
    }

    public Class<?> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }
}
