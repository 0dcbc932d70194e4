package com.lanlatra.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * 当前是否有已连接的网络
     * <p>
     * True when the active network is connected. It does not check that the server can be
     * reached.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // getSystemService can return null, hence the check below.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when there is no active network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
