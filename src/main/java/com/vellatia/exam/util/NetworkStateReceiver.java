/*
 * Receiver that works out on each broadcast whether the active network is connected and passes
 * that boolean to the callback set with setNetworkChangeCallback; with no callback the result is
 * dropped.
 */
package com.vellatia.exam.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.function.Consumer;

public class NetworkStateReceiver extends BroadcastReceiver {

    private Consumer<Boolean> networkChangeCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected;

        // Below Android 10 the NetworkInfo path is used; from Android 10 on, the active network's
        // capabilities must include internet access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isConnected();
        } else {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // A null capabilities result counts as disconnected.
            isConnected = networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        if (networkChangeCallback != null) {
            networkChangeCallback.accept(isConnected);
        }
    }

    public void setNetworkChangeCallback(Consumer<Boolean> callback) {
        this.networkChangeCallback = callback;
    }
}
