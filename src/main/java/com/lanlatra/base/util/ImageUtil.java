/*
 * Converts images between forms: decodes base64 text into a Bitmap, renders a laid-out View into a
 * Bitmap, and writes a Bitmap as PNG to a file or the device gallery. saveViewAsImage chains
 * rendering and gallery saving. saveImageToGallery uses MediaStore on Android 10 and later, and
 * below that writes a file directly and broadcasts a media scan. Both gallery paths name the image
 * from the current time.
 */
package com.lanlatra.base.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtil {

    private static final String TAG = "ImageUtils ";
    public static final String BASE64_PREFIX = "data:image/png;base64,";

    /**
     * base64 转 bitmap
     *
     * @param b64String 图片
     * @return 位图
     */
    public static Bitmap base64ToBitmap(String b64String) {
        // Null or empty input returns null before any decoding.
        if (TextUtils.isEmpty(b64String)) return null;
        // Only this exact PNG data-URI prefix is stripped; any other prefix is left in and passed
        // to the decoder.
        if (b64String.startsWith(BASE64_PREFIX))
            b64String = b64String.substring(BASE64_PREFIX.length());
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] decodedBytes = Base64.decode(b64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * 将 View 保存为图片到相册
     *
     * @param context 上下文
     * @param view    视图
     * @return {@code true}: 成功<br>{@code false}: 失败
     */
    public static boolean saveViewAsImage(Context context, View view) {
        // Failures from rendering, such as an unlaid view, surface as exceptions rather than a
        // false result.
        Bitmap bitmap = createBitmapFromView(view);
        return saveImageToGallery(context, bitmap);
    }

    /**
     * 将 View 转为 Bitmap
     *
     * @param view 视图
     * @return Bitmap
     */
    public static Bitmap createBitmapFromView(View view) {
        // The view must already be measured and laid out, because a width or height of 0 makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // The background, or a white fill, is painted first so transparent parts of the view are
        // not transparent in the saved image.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 将 Bitmap 以 PNG 格式保存到文件
     *
     * @param bitmap Bitmap
     * @param file   目标文件
     * @return {@code true}: 成功<br>{@code false}: 失败
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // PNG is lossless, so quality 100 has no effect. Try-with-resources closes the stream, and
        // a file already at that path is truncated and overwritten.
        if (file == null) return false;
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToFile error : " + e.getMessage());
            return false;
        }
    }


    /**
     * 将 Bitmap 保存到相册
     *
     * @param bitmap Bitmap
     * @return {@code true}: 成功<br>{@code false}: 失败
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageToGalleryAndroidQ(context, bitmap);
        } else {
            return saveImageToGalleryLegacy(context, bitmap);
        }
    }

    /**
     * 适用于 Android 9 (P) 及以下版本
     */
    private static boolean saveImageToGalleryLegacy(Context context, Bitmap bitmap) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Log.e(TAG, "saveImageToGalleryLegacy: External storage not available.");
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Continues only if the Pictures directory exists or can be created.
        if (!(dir.exists() || dir.mkdirs())) {
            Log.e(TAG, "saveImageToGalleryLegacy: Failed to create directory.");
            return false;
        }
        File file = new File(dir, getFileName());
        boolean result = saveBitmapToFile(bitmap, file);
        if (result) {
            // Asks the media scanner to index the new file so gallery apps list it.
            context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
            );
        }
        return result;
    }


    /**
     * 适用于 Android 10 (Q) 及以上版本
     */
    private static boolean saveImageToGalleryAndroidQ(Context context, Bitmap bitmap) {
        String displayName = getFileName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

        ContentResolver resolver = context.getContentResolver();
        // insert returns null on failure, which leads to a false result.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // openOutputStream can return null; nothing is then written and the method falls
                // through to false.
                if (out != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    values.clear();
                    // Clears the pending flag so other apps can see the entry.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                    return true;
                }
            } catch (IOException e) {
                LogUtil.e(TAG, " saveImageToGalleryAndroidQ  error msg :" + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 生成文件名
     *
     * @return 文件名
     */
    public static String getFileName() {
        // Names have second resolution in the form image_yyyyMMdd_HHmmss.png, so two saves within
        // the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String currentDate = dateFormat.format(new Date());
        return "image_" + currentDate + ".png";
    }


}
