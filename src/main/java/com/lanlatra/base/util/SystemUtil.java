/*
 * Static helpers that convert between px, dp and sp, read screen, status bar, navigation bar and
 * notch sizes, launch system intents (app settings, dialer, browser, package install and removal),
 * compare dotted version strings and build a device identifier. The unit converters and the
 * getScreen methods read one DisplayMetrics instance taken from the system resources when the
 * class loads, and the brand string is captured at the same time. getNavigationBarHeight builds on
 * getRealScreenHeight and getStatusBarHeight, and getUUID builds on getAndroidId. The navigation
 * bar and notch methods cast their context to Activity.
 */
package com.lanlatra.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 名称: 系统相关
 * 简述: 获取系统相关的信息
 */
public class SystemUtil {

    /**
     * Lower-cased once at class load so isGoogle can match brand names regardless of case.
     */
    private static final String BRAND = Build.BRAND.toLowerCase();

    /**
     * Metrics of the system resources rather than of any activity window; all four unit converters
     * and both getScreen methods share this one instance.
     */
    private static final DisplayMetrics DISPLAY_METRICS = Resources.getSystem().getDisplayMetrics();

    /**
     * px转dp
     */
    public static int px2dp(float px) {
        // Divides by density and rounds to nearest: at density 2.75, 100 px gives 36.36, which
        // becomes 36 dp.
        return Math.round(px / DISPLAY_METRICS.density);
    }

    /**
     * dp转px
     */
    public static int dp2px(float dp) {
        // Multiplies and rounds: 16 dp at density 2.75 gives exactly 44 px.
        return Math.round(dp * DISPLAY_METRICS.density);
    }

    /**
     * px转sp
     */
    public static int px2sp(float px) {
        // scaledDensity also carries the user's font scale, so the result follows text size
        // settings and not density alone.
        return Math.round(px / DISPLAY_METRICS.scaledDensity);
    }

    /**
     * sp转px
     */
    public static int sp2px(float sp) {
        // With density 3 and font scale 1.15, scaledDensity is 3.45, so 14 sp gives 48.3, rounded
        // to 48 px.
        return Math.round(sp * DISPLAY_METRICS.scaledDensity);
    }

    /**
     * 是否google
     */
    public static boolean isGoogle() {
        return BRAND.contains("google");
    }

    /**
     * 获取屏高
     */
    public static int getRealScreenHeight(Context context) {
        // Returns 0 for a null context.
        int screenHeight = 0;
        if (context == null) {
            return screenHeight;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // From API 30 the bounds of the current window are used; older versions read the display's
        // real metrics, which include the system decoration areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            screenHeight = bounds.height();
        } else {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetric = new DisplayMetrics();
            display.getRealMetrics(outMetric);
            screenHeight = outMetric.heightPixels;
        }
        return screenHeight;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        // Reads the shared system metrics, not the real display metrics used by
        // getRealScreenHeight, so the two heights can differ.
        return DISPLAY_METRICS.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return DISPLAY_METRICS.widthPixels;
    }

    /**
     * 获取底部导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Derived by subtraction: real height minus visible frame height minus status bar height;
        // e.g. 2400 real, 2136 visible and a 96 status bar give 168.
        int screenHeight = getRealScreenHeight(context);
        Rect rect = new Rect();
        // Precondition: the context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        // Fills rect with the part of the window that system decorations do not cover.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.height() - getStatusBarHeight(context);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 for a null context and when the fallback resource is not found.
        int statusBarHeight = 0;
        if (context == null) {
            return statusBarHeight;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            // Ignoring visibility keeps the inset even while the status bar is hidden, and OR-ing
            // in the cutout type lets the top value cover a notch taller than the bar.
            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout());
            statusBarHeight = insets.top;
        } else {
            // Before API 30 the platform dimension is looked up by name; getIdentifier returns 0
            // when it is absent, which the check below treats as not found.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    /**
     * 获取刘海高度
     */
    public static int getNotchHeight(Context context) {
        // Starts from a fixed default of 27 dp in px; it is kept whenever no branch below replaces
        // it, such as when root insets are unavailable or no manufacturer branch matches.
        int notchHeight = dp2px(27);
        // From API 28 the decor view's root insets are used; the cast requires an Activity
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Activity activity = (Activity) context;
            View decorView = activity.getWindow().getDecorView();
            // getRootWindowInsets returns null while the view is not attached, in which case the
            // default above stays.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    // The safe top inset is how far content must stay below the cutout; a window
                    // with no cutout gets 0.
                    notchHeight = displayCutout.getSafeInsetTop();
                } else {
                    notchHeight = 0;
                }
            }

        } else {
            // Below API 28 the height comes from manufacturer-specific sources reached by
            // reflection or resource name; any exception is logged and the default kept.
            try {
                String manufacturer = android.os.Build.MANUFACTURER;
                manufacturer = manufacturer.toLowerCase();
                if (manufacturer.contains("huawei")) {
                    Class hwc = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    Method get = hwc.getMethod("getNotchSize");
                    // The method is static, so the receiver passed to invoke is ignored; index 1
                    // of the returned array is taken as the height.
                    int[] ret = (int[]) get.invoke(hwc);
                    if (ret != null) {
                        notchHeight = ret[1];
                    }
                } else if (manufacturer.contains("xiaomi")) {
                    // Looked up by resource name as for the status bar; a missing resource leaves
                    // the default.
                    int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
                    if (resourceId > 0) {
                        notchHeight = context.getResources().getDimensionPixelSize(resourceId);
                    }
                } else if (manufacturer.contains("oppo")) {
                    // Loads another installed package's code into a package context so its class
                    // can be loaded; if that package is absent, NameNotFoundException is thrown
                    // and caught below.
                    Context notchContext = context.createPackageContext("com.coloros.assistivetouch", Context.CONTEXT_INCLUDE_CODE);
                    ClassLoader cl = notchContext.getClassLoader();
                    Class notchClass = cl.loadClass("com.coloros.assistivetouch.utils.OppoScreenModeUtil");
                    Method m = notchClass.getMethod("getNotchHeight", Context.class);
                    // The reflected result is unboxed to int; a null result would throw
                    // NullPointerException, which the catch also handles.
                    notchHeight = (int) m.invoke(notchClass, context);
                }
            } catch (Exception e) {
                LogUtil.e(" getNotchHeight " + e.getMessage());
            }
        }
        return notchHeight;
    }

    /**
     * 跳转到应用详情
     */
    public static void skipSet(Activity activity) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Checking resolveActivity first keeps startActivityForResult from throwing when nothing
        // handles the settings intent; the result comes back with request code 0.
        if (localIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(localIntent, 0);
        }
    }

    /**
     * 跳转到拨号盘
     */
    public static void skipTel(Context context, String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; the number is appended to the tel: scheme as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // Needed for starting an activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到浏览器
     * 备注: 系统默认浏览器
     */
    public static void skipBrowser(Context context, String url) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("www.")) {
            url = "http://" + url;
        }

        // Only http and https prefixes are accepted and the check is case-sensitive, so an
        // upper-case scheme also gets the error toast.
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            Toast.makeText(context, "网址错误", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * 版本对比
     * 返回值 0 version1与version2版本一致
     * 返回值 >0 version1高于version2
     * 返回值 <0 version1低于version2
     */
    public static int compareVersion(String version1, String version2) {
        // Returns 0 when either side is null; callers should use only the sign, since the
        // magnitude is a raw length or character difference.
        int result = 0;
        if (version1 != null && version2 != null) {
            String[] versionArr1 = version1.split("\\.");
            String[] versionArr2 = version2.split("\\.");
            int minLen = Math.min(versionArr1.length, versionArr2.length);
            int diff = 0;

            for (int index = 0; index < minLen; ++index) {
                // Compares segment length first, so 1.10 against 1.9 gives 2 - 1 = 1 without
                // parsing numbers; this matches numeric order for digits without leading zeros.
                diff = versionArr1[index].trim().length() - versionArr2[index].trim().length();
                if (diff != 0) {
                    result = diff;
                    break;
                }

                // Equal lengths fall back to String.compareTo, which returns the first unequal
                // character difference: 1.2.5 against 1.2.3 gives 5 - 3 = 2.
                diff = versionArr1[index].trim().compareTo(versionArr2[index].trim());
                if (diff != 0) {
                    result = diff;
                    break;
                }
            }

            // When every shared segment matches, more segments ranks higher: 1.2.0 against 1.2
            // gives 3 - 2 = 1.
            result = result != 0 ? result : versionArr1.length - versionArr2.length;
        }

        return result;
    }

    /**
     * 安装新版本
     */
    public static void installApkFile(Context context, String downFullName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File downFile = new File(downFullName + "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The authority is the package name plus .FileProvider and has to match a provider
        // declared in the manifest; getUriForFile throws IllegalArgumentException for a file
        // outside its configured paths.
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", downFile);
        // Grants the installer read access to the content URI, without which it cannot open the
        // file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Ends the process right after starting the installer, so nothing after this call runs.
        System.exit(0);
    }

    /**
     * 卸载指定包名的应用
     */
    public static void uninstallApk(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // Asks the system to show its uninstall confirmation for the given package.
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }


    /**
     * 获取ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        try {
            // Null, empty and any exception all give an empty string, so callers always receive a
            // non-null value.
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
            return androidId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备识别码
     */
    public static String getUUID(Context context) {
        String[] abis = Build.SUPPORTED_ABIS;
        StringBuilder sbApi = new StringBuilder();

        try {
            // Joins every supported ABI with no separator; the catch resets the builder to empty
            // so the steps below still run.
            for (String str : abis) {
                sbApi.append(str);
            }
        } catch (Exception e) {
            sbApi = new StringBuilder();
        }

        //68开头，拼接设备信息
        StringBuilder sbBuild = new StringBuilder("68");
        // Each build field is appended only when non-null and in a fixed order, so the same build
        // always produces the same string and hash.
        if (Build.BOARD != null) {
            sbBuild.append(Build.BOARD);
        }
        if (Build.BRAND != null) {
            sbBuild.append(Build.BRAND);
        }
        sbBuild.append(sbApi);
        if (Build.DEVICE != null) {
            sbBuild.append(Build.DEVICE);
        }
        if (Build.MANUFACTURER != null) {
            sbBuild.append(Build.MANUFACTURER);
        }
        if (Build.MODEL != null) {
            sbBuild.append(Build.MODEL);
        }
        if (Build.PRODUCT != null) {
            sbBuild.append(Build.PRODUCT);
        }
        if (Build.DISPLAY != null) {
            sbBuild.append(Build.DISPLAY);
        }

        String androidId = getAndroidId(context);
        // Both 64-bit halves come from 32-bit String hashes sign-extended to long, so the result
        // carries at most 64 bits of information and is reproducible for the same build fields and
        // ANDROID_ID.
        UUID uuid = new UUID(sbBuild.hashCode(), androidId.hashCode());
        return uuid.toString();
    }

    /**
     * 夜间模式
     */
    public static boolean isNightMode(Context context) {
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES yields true; NO and
        // UNDEFINED both yield false.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 判断某个包名的应用是否安装
     */
    public static boolean checkApkInstalled(Context context, String packageName) {
        // Any successful lookup counts as installed; NameNotFoundException or any other exception
        // leaves false.
        boolean installed = false;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            PackageInfo packageInfo = null;
            // The overload is chosen by API level: the flags object from API 33, signing
            // certificates from API 28, the signatures flag before that; the flag only changes the
            // extra data loaded, not whether the package is found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            }

            if (packageInfo != null) {
                installed = true;
            }
        } catch (Exception e) {

        }
        return installed;
    }

}
