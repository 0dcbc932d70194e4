/*
 * Wraps android.util.Log in static methods. Verbose, debug, info and warn print only in debug
 * mode, while error always prints. The mode and default tag live in a single lazily created
 * instance set by the first init call. Until init runs, logging acts as debug mode with the tag
 * LogUtil. The error methods log only a Throwable's message, never its stack trace.
 */
package com.lanlatra.base.util;

public class LogUtil {
    /**
     * volatile makes the double-checked locking in init publish a fully constructed instance to
     * other threads.
     */
    private static volatile LogUtil instance;
    private final boolean isDebug;
    private final String defultTag;


    /**
     * @param build true：开发环境
     */
    private LogUtil(boolean build, String tag) {
        this.isDebug = build;
        // A null tag falls back to LogUtil.
        defultTag = tag == null ? "LogUtil" : tag;
    }

    /**
     * 初始化
     *
     * @param build true：开发环境
     * @return LogUtil
     */
    public static LogUtil init(boolean build, String tag) {
        // Only the first call creates the instance. Later calls return it and ignore their
        // arguments, so init(false, ...) after init(true, ...) leaves debug mode on.
        if (null == instance) {
            synchronized (LogUtil.class) {
                if (null == instance) {
                    instance = new LogUtil(build, tag);
                }
            }
        }
        return instance;
    }

    public static void v(String msg) {
        if (isDegug()) {
            android.util.Log.v(getDefultTag(), msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDegug()) {
            android.util.Log.v(tag, msg);
        }
    }

    /**
     * Passes the throwable with an empty message so Log prints its stack trace.
     */
    public static void v(Throwable msg) {
        if (isDegug()) {
            android.util.Log.v(getDefultTag(), "", msg);
        }
    }

    public static void v(String tag, Throwable msg) {
        if (isDegug()) {
            android.util.Log.v(tag, "", msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (isDegug()) {
            android.util.Log.v(tag, msg, tr);
        }
    }

    public static void d(String msg) {
        if (isDegug()) {
            android.util.Log.d(getDefultTag(), msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDegug()) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void d(Throwable msg) {
        if (isDegug()) {
            android.util.Log.d(getDefultTag(), "", msg);
        }
    }

    public static void d(String tag, Throwable msg) {
        if (isDegug()) {
            android.util.Log.d(tag, "", msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDegug()) {
            android.util.Log.d(tag, msg, tr);
        }
    }

    public static void i(String msg) {
        if (isDegug()) {
            android.util.Log.i(getDefultTag(), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDegug()) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void i(Throwable msg) {
        if (isDegug()) {
            android.util.Log.i(getDefultTag(), "", msg);
        }
    }

    public static void i(String tag, Throwable msg) {
        if (isDegug()) {
            android.util.Log.i(tag, "", msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isDegug()) {
            android.util.Log.i(tag, msg, tr);
        }
    }

    public static void w(String msg) {
        if (isDegug()) {
            android.util.Log.w(getDefultTag(), msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDegug()) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(Throwable msg) {
        // Log.w has a (tag, Throwable) overload, so no empty message is needed here.
        if (isDegug()) {
            android.util.Log.w(getDefultTag(), msg);
        }
    }

    public static void w(String tag, Throwable msg) {
        if (isDegug()) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDegug()) {
            android.util.Log.w(tag, msg, tr);
        }
    }

    /**
     * Error logging ignores the debug flag and prints in every mode.
     */
    public static void e(String msg) {
        android.util.Log.e(getDefultTag(), msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(Throwable msg) {
        // Only the message text is logged, after a leading space; the stack trace is not.
        android.util.Log.e(getDefultTag(), " " + getMessage(msg));
    }

    public static void e(String tag, Throwable msg) {
        android.util.Log.e(tag, " " + getMessage(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        // The message of tr is appended after three spaces instead of passing tr to Log.e, so no
        // stack trace is printed.
        android.util.Log.e(tag, msg + "   " + getMessage(tr));
    }

    private static String getMessage(Throwable msg) {
        // A null throwable or null message produces placeholder text instead of the word null.
        return msg == null ? " Throwable  is null " : msg.getMessage() == null ? " Throwable message is null " : msg.getMessage();
    }

    public static boolean isDegug() {
        // True before init, so verbose to warn messages print until init(false, ...) creates the
        // instance.
        return instance == null || instance.isDebug;
    }

    public static String getDefultTag() {
        // The fixed tag LogUtil is used until init has run.
        return instance == null ? "LogUtil" : instance.defultTag;
    }
}
