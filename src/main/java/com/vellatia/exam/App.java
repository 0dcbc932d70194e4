/*
 * Sets up process-wide services when the Android application starts. A static initializer
 * registers default colors, header and footer for every SmartRefreshLayout before any layout is
 * created. onCreate then stores the singleton and runs base setup: logging, preferences, toasts,
 * the video cache, Retrofit with a cache interceptor, and the font size. Crash reporting starts
 * only if the stored agreement flag is true, and it starts at most once per process.
 */
package com.vellatia.exam;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.view.Gravity;

import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.network.RetrofitManage;
import com.lanlatra.network.interceptor.LoggingInterceptor;
import com.alsavio.video.ExoCacheManager;
import com.hjq.toast.ToastStrategy;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tencent.bugly.crashreport.CrashReport;
import com.vellatia.exam.util.FontSizeUtil;
import com.vellatia.exam.util.Util;

public class App extends Application {

    /**
     * Preference key that holds whether the user accepted the privacy agreement; it is read in
     * onCreate.
     */
    public static String IS_SIGN_AGREEMENT = "is_sign_agreement";
    private static App app;
    /**
     * Set after the crash reporter starts, so later calls to onApplicationInitPrivacyAgreed do
     * nothing.
     */
    private boolean buglyInitialized = false;

    static {
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) ->
                layout.setPrimaryColorsId(com.lanlatra.base.R.color.background, R.color.white)
        );

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(true);
            // With the content translation enabled above, the transparent header stays fixed
            // behind the content while the content slides down.
            return new ClassicsHeader(context).setPrimaryColor(Color.TRANSPARENT).setSpinnerStyle(SpinnerStyle.FixedBehind);
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so getInstance returns this instance from here on;
        // before onCreate it returns null.
        app = this;
        super.onCreate();

        // 基础初始化（非隐私相关）
        onApplicationInit();

        // 仅在用户已同意隐私政策后才初始化 Bugly 等隐私敏感 SDK
        if (SharedUtil.getBoolean(IS_SIGN_AGREEMENT, false)) {
            // Runs after onApplicationInit, which has already called SharedUtil.init, so the
            // preference read above uses the initialized store.
            onApplicationInitPrivacyAgreed();
        }
    }

    /**
     * 应用基础初始化（不涉及用户隐私，无需等待同意）
     */
    public void onApplicationInit() {
        // 初始化日志
        LogUtil.init(isDebugBuild(), getPackageName() + "_");
        // 初始化数据存储
        SharedUtil.init(this, getPackageName() + ".SharedPreferences");
        // 初始化 Toast
        ToastUtils.init(this, new ToastStrategy());
        ToastUtils.setGravity(Gravity.CENTER);

        // ExoPlayer
        ExoCacheManager.getInstance().init(this);


        // 初始化 RetrofitManage
        RetrofitManage.getInstance()
                .setBaseUrl(Util.getBaseUrl())
                .addInterceptor(new CacheInterceptor(this))
                .init(isDebugBuild(), LoggingInterceptor.Level.BODY);

        // 应用字体大小设置
        FontSizeUtil.applyFontSize(this);
    }

    /**
     * 隐私政策同意后才初始化的组件（如 Bugly 收集设备信息和崩溃日志）
     */
    public void onApplicationInitPrivacyAgreed() {
        // A second call, for example after the user agrees at runtime, returns here.
        if (buglyInitialized) {
            return;
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebugBuild());
        buglyInitialized = true;
    }

    private boolean isDebugBuild() {
        // True when the manifest's FLAG_DEBUGGABLE bit is set; the result controls log output,
        // HTTP body logging and crash-report debug mode.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static App getInstance() {
        return app;
    }
}
