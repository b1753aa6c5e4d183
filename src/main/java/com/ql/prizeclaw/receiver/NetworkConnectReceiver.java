/*
 * Works out on each connectivity broadcast whether any network is connected, and posts a
 * NormalMessageEvent with code "net_connection" through EventProxy only when one is. Below API 21
 * it checks the Wi-Fi and mobile NetworkInfo objects; from 21 on it walks getAllNetworks. The
 * connected field is not reset per broadcast, so a branch that assigns nothing reuses the previous
 * result of the same instance.
 */
package com.ql.prizeclaw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.ql.prizeclaw.commen.event.BaseEvent;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.manager.EventProxy;

public class NetworkConnectReceiver extends BroadcastReceiver {

    private boolean connected;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                NetworkInfo mMobileNetworkInfo = mConnectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // If either NetworkInfo is null, nothing is assigned and connected keeps its
                // earlier value.
                if (mWiFiNetworkInfo != null && mMobileNetworkInfo != null) {

                    // The three branches together mean: connected when Wi-Fi or mobile is
                    // connected.
                    if (mWiFiNetworkInfo.isConnected() && mMobileNetworkInfo.isConnected()) {
                        connected = true;
                    } else if (mWiFiNetworkInfo.isConnected() && !mMobileNetworkInfo.isConnected()) {
                        connected = true;
                    } else if (!mWiFiNetworkInfo.isConnected() && mMobileNetworkInfo.isConnected()) {
                        connected = true;
                    }
                    else {
                        connected = false;
                    }
                }

            } else {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);


                Network[] networks = mConnectivityManager.getAllNetworks();
                // An empty array means no network, and the loop below then does not run.
                if (networks != null && networks.length <= 0) {
                    connected = false;
                }

                // The first connected network ends the search; otherwise the last network with
                // non-null info in getAllNetworks order decides the result.
                for (int i = 0; i < networks.length; i++) {
                    //获取ConnectivityManager对象对应的NetworkInfo对象
                    NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(networks[i]);
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) {
                            connected = true;
                            break;
                        } else {
                            connected = false;
                        }
                    }

                }
            }

            // A disconnected result posts nothing, so listeners only hear about connections.
            if (connected) {
                //网络可用
                BaseEvent baseEvent = new NormalMessageEvent();
                baseEvent.setCode("net_connection");
                EventProxy.post(baseEvent);
            }
        } catch (Exception e) {
            // A null service or network array throws inside the try, and is only printed, with no
            // event posted.
            e.printStackTrace();
        }
    }
}
