/*
 * Static wrapper around one encrypted SharedPreferences file, created by init with an AES256-GCM
 * master key, AES256-SIV key encryption and AES256-GCM value encryption. init must run before any
 * other method. While the shared field is null, every method falls back: writes and removals do
 * nothing, contains and getBoolean return false, the int, long and float getters return 0 whatever
 * def is, and the string, set and map getters return null. Writes use apply, so they are committed
 * in the background.
 */
package com.lanlatra.base.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.Set;

/**
 * 基于 EncryptedSharedPreferences 的加密 SharedPreferences 工具类。
 */
public class SharedUtil {
    public static final String TAG = SharedUtil.class.getSimpleName();

    /**
     * Null until init succeeds, and read by every other method.
     */
    private static SharedPreferences sharedPreferences;

    private SharedUtil() {
    }

    /**
     * A security or IO failure is only logged. The field keeps its previous value, which is null
     * on a first call.
     */
    public static void init(Application context, String filename) {
        try {
            sharedPreferences = EncryptedSharedPreferences.create(
                    context,
                    filename,
                    new MasterKey.Builder(context)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            LogUtil.e(TAG, " EncryptedSharedPreferences  init error : " + e);
        }
    }

    public static boolean contains(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.contains(key);
        }
        return false;
    }

    public static void putString(String key, String value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, while an uninitialised store reads as null.
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        if (sharedPreferences == null) {
            return null;
        }
        return sharedPreferences.getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        // Returns false when not initialised, even if def is true.
        return sharedPreferences != null && sharedPreferences.getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(key, value).apply();
        }
    }

    public static int getInt(String key, int def) {
        if (sharedPreferences == null) {
            // Returns 0, not def, when the store is not initialised; getLong and getFloat behave
            // the same way.
            return 0;
        }
        return sharedPreferences.getInt(key, def);
    }

    public static void putLong(String key, long value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public static long getLong(String key, long def) {
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getLong(key, def);
    }

    public static void putFloat(String key, float value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putFloat(key, value).apply();
        }
    }

    public static float getFloat(String key, float def) {
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getFloat(key, def);
    }

    public static void putSetString(String key, Set<String> value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putStringSet(key, value).apply();
        }
    }

    public static Set<String> getSet(String key, Set<String> def) {
        if (sharedPreferences == null) {
            // Returns null here rather than def, so callers must handle null even when they pass a
            // default.
            return null;
        }
        return sharedPreferences.getStringSet(key, def);
    }

    public static void remove(String key) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    public static void remove(String... keys) {
        // All non-empty keys are removed through one editor with a single apply. Null and empty
        // keys are skipped.
        if (sharedPreferences != null && keys.length > 0) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    edit.remove(key);
                }
            }
            edit.apply();
        }
    }

    public static void clear() {
        if (sharedPreferences != null) {
            // Removes every entry in this one file in a single apply.
            sharedPreferences.edit().clear().apply();
        }
    }

    public static Map<String, ?> getAll() {
        if (sharedPreferences != null) {
            return sharedPreferences.getAll();
        }
        return null;
    }
}
