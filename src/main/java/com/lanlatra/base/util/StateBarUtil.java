/*
 * Helpers for drawing an activity edge to edge and compensating for the system bars.
 * setStateBarTransparent lets content run under a transparent status bar. setStateBarView or
 * applyWindowInsets then push views clear of the bars, using getStatusBarHeight or the window
 * insets. The remaining methods measure the navigation bar and the display notch, falling back to
 * resources, reflection or a fixed default on older releases.
 */
package com.lanlatra.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

import java.lang.reflect.Method;

/**
 * Describe: 状态栏工具类
 */
public class StateBarUtil {
  //---------------------------------------------------------------------------------- Other Method start

  /**
   * 状态栏透明
   */
  public static void setStateBarTransparent(Activity activity) {
    Window window = activity.getWindow();
    //1. 内容是否填充窗口
    WindowCompat.setDecorFitsSystemWindows(window, false);
    //2. 状态栏透明
    window.setStatusBarColor(Color.TRANSPARENT);
    //3. 导航栏分割线透明
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // The navigation bar divider colour exists only from API 28, hence the version check.
      window.setNavigationBarDividerColor(Color.TRANSPARENT);
    }
  }

  /**
   * 设置状态栏高度（状态栏透明时，修改对应areView高度，避免view被状态栏覆盖）
   */
  public static void setStateBarView(View view) {
    if (view == null) {
      return;
    }
    // Posted to run after the current layout pass so getHeight reflects the laid-out size. Each
    // call adds the status bar height again.
    view.post(() -> {
      int stateBarHeight = getStatusBarHeight(view.getContext());
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // Height and top padding grow by the same amount, so the content keeps its size and is
      // pushed below the status bar.
      params.height = view.getHeight() + stateBarHeight;
      //提高view高度的同时需要调整paddingTop
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + stateBarHeight, view.getPaddingRight(), view.getPaddingBottom());
      view.setLayoutParams(params);
    });
  }

  /**
   * 状态栏字体颜色
   *
   * @param window Window
   * @param isDark true:黑色  false:白色
   */
  public static void setStateFontLight(@Nullable Window window, boolean isDark) {
    if (window == null) {
      return;
    }
    WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(isDark);
  }

  /**
   * 根据系统栏添加内边距(根布局避免被导航栏遮盖)
   */
  public static void applyWindowInsets(View view) {
    ViewUtils.doOnApplyWindowInsets(view, (v, insets, padding) -> {
      // Only bottom, start and end are padded from the system bar insets; the top is left as it
      // was.
      padding.bottom += insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
      boolean isRtl = ViewCompat.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL;
      // Start and end map to physical sides by layout direction. In RTL with a left inset of 30
      // and a right inset of 0, start gains 0 and end gains 30.
      padding.start += isRtl ? insets.getInsets(WindowInsetsCompat.Type.systemBars()).right : insets.getInsets(WindowInsetsCompat.Type.systemBars()).left;
      padding.end += isRtl ? insets.getInsets(WindowInsetsCompat.Type.systemBars()).left : insets.getInsets(WindowInsetsCompat.Type.systemBars()).right;
      padding.applyToView(v);
      return insets;
    });
  }

  /**
   * 获取底部导航栏高度
   */
  public static int getNavigationBarHeight(Context context) {
    // context must be an Activity because it is cast for its window. Example: a real height of
    // 2400, a visible frame of 2200 and a status bar of 80 give 120.
    int screenHeight = SystemUtil.getRealScreenHeight(context);
    Rect outRect = new Rect();
    Window window = ((Activity) context).getWindow();
    View content = window.getDecorView();
    //取到应用框占用的大小
    content.getWindowVisibleDisplayFrame(outRect);
    //屏幕高度减去应用框和状态栏高度就是底部导航栏高度
    return screenHeight - outRect.height() - getStatusBarHeight(context);
  }

  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Context context) {
    if (context == null) {
      return 0;
    }
    // From API 30 the top inset of the status bar and display cutout is read regardless of
    // visibility. Earlier releases read the system status_bar_height dimension, returning 0 when
    // it is missing.
    if (Build.VERSION.SDK_INT >= 30) {
      WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      return windowManager.getCurrentWindowMetrics().getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout()).top;
    } else {
      int statusBarHeight = 0;
      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
      }
      return statusBarHeight;
    }
  }

  /**
   * 获取刘海高度
   */
  public static int getNotchHeight(Context context) {
    // 27dp is kept when no source below gives a value, including on API 28+ when the window has no
    // insets yet or no cutout.
    int height = SystemUtil.dp2px(27);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowInsets windowInsets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
      if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
        height = windowInsets.getDisplayCutout().getSafeInsetTop();
      }
    } else {
      // Before API 28 the height comes from manufacturer-specific sources chosen by matching
      // Build.MANUFACTURER; unmatched makers keep the default.
      String manufacturer = Build.MANUFACTURER.toLowerCase();
      try {
        if (manufacturer.contains("huawei")) {
          Class HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
          Method get = HwNotchSizeUtil.getMethod("getNotchSize");
          int[] ret = (int[]) get.invoke(HwNotchSizeUtil);
          if (ret != null) {
            height = ret[1];
          }
        } else if (manufacturer.contains("xiaomi")) {
          int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
          if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
          }
        } else if (manufacturer.contains("oppo")) {
          Class OppoScreenModeUtil = context.createPackageContext("com.coloros.assistivetouch",
            Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.coloros.assistivetouch.utils.OppoScreenModeUtil");
          Method get = OppoScreenModeUtil.getMethod("getNotchHeight", Context.class);
          height = (Integer) get.invoke(OppoScreenModeUtil, context);
        }
      } catch (Exception e) {
        // Any reflection or lookup failure is logged and the default height is returned.
        LogUtil.e("SystemUtil  getNotchHeight  error:" + e.getMessage());
      }
    }
    return height;
  }
  //---------------------------------------------------------------------------------- Other Method end
}
