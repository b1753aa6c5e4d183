// Stand-in for Umeng analytics' MobclickAgent: keeps the scenario type, secret and signed-in
// profile in memory. No analytics are collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    private static volatile EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static volatile String secret;
    private static volatile String profileProvider;
    private static volatile String profileId;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void setSecret(Context context, String secretKey) {
        secret = secretKey;
    }

    /** Records the signed-in account; the first argument is the provider, the second the user id. */
    public static void onProfileSignIn(String provider, String puid) {
        profileProvider = provider;
        profileId = puid;
    }

    /** Counts an event with a label. There is no analytics service here, so it is only logged. */
    public static void onEvent(Context context, String eventId, String label) {
        android.util.Log.d("MobclickAgent", "event " + eventId + " " + label);
    }

    /** Called before the process ends so the session is saved; nothing is kept here, so it is only logged. */
    public static void onKillProcess(Context context) {
        android.util.Log.d("MobclickAgent", "kill process");
    }
}
