/*
 * Requests one or more runtime permissions through the Activity Result API and reports the outcome
 * through PermissionCallBack. Each request creates an instance whose constructor registers the
 * instance as the result callback and launches the request at once. onActivityResult then sorts
 * the outcome into granted, denied, or denied without further prompting, calls one callback method
 * and unregisters the launcher. The context must be an ActivityResultRegistryOwner, and the result
 * handling also casts it to Activity.
 */
package com.lanlatra.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionsRequest implements ActivityResultCallback<Map<String, Boolean>> {
    private final Context context;
    private ActivityResultLauncher<String[]> launcher;
    private final PermissionCallBack callBack;

    /**
     * Only checks the current grant state and never shows a request.
     */
    public static boolean isCheckPermission(Context context, String permission) {
        int check = ContextCompat.checkSelfPermission(context, permission);
        return check == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Context context, String permission, PermissionCallBack callBack) {
        String[] permissions = new String[]{permission};
        // The instance is not kept by the caller. The registration made in the constructor is what
        // links the result back to the callback.
        new PermissionsRequest(context, permissions, callBack);
    }

    public static void requestPermission(Context context, String[] permissions, PermissionCallBack callBack) {
        new PermissionsRequest(context, permissions, callBack);
    }

    public PermissionsRequest(Context context, String[] permissions, PermissionCallBack callBack) {
        // If the context is not an ActivityResultRegistryOwner, the constructor does nothing else:
        // no request is launched and no callback method is ever called.
        this.context = context;
        this.callBack = callBack;
        //判断context是否为ActivityResultRegistryOwner
        if (context instanceof ActivityResultRegistryOwner) {
            //注册获取返回Result并实现回调
            launcher = ((ActivityResultRegistryOwner) context).getActivityResultRegistry()
                    .register("multiple_permissions",
                            new ActivityResultContracts.RequestMultiplePermissions(), this
                    );
            //请求
            launcher.launch(permissions);
        }
    }

    /**
     * Returns true as soon as any one denied permission reports no rationale to show, which after
     * a denial is read as "do not ask again".
     */
    private boolean areAllPermissionsNeverAskAgain(List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> results) {
        // Collects every permission whose result is false, in the iteration order of the result
        // map.
        List<String> deniedPermissions = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            String permission = entry.getKey();
            boolean granted = entry.getValue();

            if (!granted) {
                deniedPermissions.add(permission);
            }
        }

        // callBack may be null. The results are still evaluated and the launcher is unregistered
        // afterwards.
        if (deniedPermissions.isEmpty()) {
            if (callBack != null) {
                callBack.grantPermission();
            }
        } else {
            String[] permissions = deniedPermissions.toArray(new String[0]);
            // One denied permission without a rationale sends the whole outcome to
            // turnedDownAndNotAsk, with every denied permission in the array.
            if (areAllPermissionsNeverAskAgain(deniedPermissions)) {
                if (callBack != null) {
                    callBack.turnedDownAndNotAsk(permissions);
                }
            } else {
                if (callBack != null) {
                    callBack.turnedDownPermission(permissions);
                }
            }
        }

        //回调结束之后取消该注册
        launcher.unregister();
    }

    /**
     * For each completed request exactly one of these methods is called, and only when a callback
     * was supplied.
     */
    public interface PermissionCallBack {
        /**
         * 权限被授予的回调
         */
        void grantPermission();

        /**
         * 权限被拒绝的回调
         */
        void turnedDownPermission(String[] deniedPermissions);

        /**
         * 权限被拒绝并且不再询问
         */
        void turnedDownAndNotAsk(String[] deniedPermissions);
    }
}
