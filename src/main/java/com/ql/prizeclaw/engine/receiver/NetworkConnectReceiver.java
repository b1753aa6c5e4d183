/*
 * Works out, on each connectivity broadcast, whether any network is connected. When one is, it
 * builds a NormalMessageEvent with code 2507 and passes it to EventBus.a().d. Below API 21 it
 * checks only the Wi-Fi and mobile NetworkInfo entries, and from API 21 it walks every network
 * that ConnectivityManager reports. Nothing is sent when no network is connected.
 */
package com.ql.prizeclaw.engine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.ql.prizeclaw.commen.event.NormalMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络广播监听
 */

public class NetworkConnectReceiver extends BroadcastReceiver {
    /**
     * Result of the latest check. Every onReceive overwrites it before reading it, so a value from
     * an earlier broadcast does not carry into the next one.
     */
    private boolean connected;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < 21) {
            //判断网络连接  api<21
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A missing NetworkInfo counts as not connected for that type.
            connected = (wifiInfo != null && wifiInfo.isConnected())
                    || (mobileInfo != null && mobileInfo.isConnected());
            // With both entries present, the branches reach the same answer as the expression
            // above: true if either one is connected, so Wi-Fi off and mobile on gives true, and
            // false only when both are off.
            if (wifiInfo != null && mobileInfo != null) {
                if (wifiInfo.isConnected() && mobileInfo.isConnected()) {
                    // wifi连接   移动网络打开
                    connected = true;
                } else if (wifiInfo.isConnected() && !mobileInfo.isConnected()) {
                    // wifi连接   移动网络关闭
                    connected = true;
                } else if (!wifiInfo.isConnected() && mobileInfo.isConnected()) {
                    // wifi关闭   移动网络打开
                    connected = true;
                } else {
                    // 都关闭
                    connected = false;
                }
            }
        } else {
            //判断网络连接  api>=21
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null && allNetworks.length <= 0) {
                connected  = false;
            }
            NetworkInfo networkInfo;
            connected = false;
            // After the loop connected is true if any network with non-null info is connected.
            for (int i = 0; i < allNetworks.length; i++) {
                networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                // Once a connected network is found, the !connected test skips the rest, so a
                // later disconnected network cannot turn the result back to false; for example
                // [connected, disconnected] ends true and [disconnected, disconnected] ends false.
                if (networkInfo != null && !connected) {
                    if (networkInfo.isConnected()) {
                        connected = true;
                    } else {
                        connected = false;
                    }
                }
            }
        }
        if (connected) {
            // have network
            NormalMessageEvent event = new NormalMessageEvent();
            event.setCode(2507);
            EventBus.a().d(event);
        }
    }
}
