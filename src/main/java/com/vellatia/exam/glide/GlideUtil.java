/*
 * Wraps Glide requests for the app's image loading. The view-based methods load a path straight
 * into an ImageView, using the app's default placeholder and error drawables. The context-based
 * methods hand a Bitmap or Drawable to a Consumer instead. Most loadImage overloads fill in
 * default drawables and funnel into the two four-argument forms. The callback variants pass null
 * for empty input or a failed load, and loadDrawable also passes null when its target is cleared,
 * so consumers must accept null. The sized loadBitmap blocks on a pool thread, so its consumer
 * runs off the main thread, unlike the CustomTarget variants, whose callbacks Glide delivers on
 * the main thread.
 */
package com.vellatia.exam.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.ThreadPoolManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.vellatia.exam.R;

import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

public class GlideUtil {
    private final static String TAG = GlideUtil.class.getName();

    /**
     * 加载图片，带占位图和错误图
     *
     * @param path
     * @param imageView
     */
    public static void baseLoadImage(String path, ImageView imageView) {
        // Glide.with(imageView) binds the request to the view's host lifecycle. There is no null
        // guard here, unlike loadImage, so callers must pass a view.
        Glide.with(imageView)
                .load(path)
                .fitCenter()
                .placeholder(R.drawable.default_img_bg)
                .error(R.drawable.icon_image_error)
                .into(imageView);
    }

    /**
     * Fixes the decoded width to the given width and requests Target.SIZE_ORIGINAL for the height,
     * so each image keeps its own height. For example, width 360 in a two-column grid gives every
     * tile the same width with varying heights.
     */
    public static void loadStaggeredImage(String path, ImageView imageView, int width) {
        // The context is read from the view, so a null view has to return before the request is
        // built.
        if (imageView == null) return;


        Glide.with(imageView.getContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.default_img_bg)
                .error(R.drawable.icon_image_error)   // 错误图
                .fitCenter()                         // 按比例缩放，限制在 ImageView 内，不裁剪
                .dontTransform()                     // 禁用默认的缩放/裁剪变换，使用 ImageView 自身的 scaleType
                .into(imageView);

    }

    /**
     * Shorthand that uses default_img_bg as the placeholder and icon_image_error as the error
     * image.
     */
    public static void loadImage(String path, ImageView imageView) {
        loadImage(path, imageView, R.drawable.default_img_bg, R.drawable.icon_image_error);
    }

    public static void loadImage(String path, ImageView imageView, int drawableErrorId) {
        loadImage(path, imageView, R.drawable.default_img_bg, drawableErrorId);
    }

    /**
     * Resolves the placeholder resource id into a Drawable so the Drawable overload can be used.
     * That needs the view's context, hence the null check before it.
     */
    public static void loadImage(String path, ImageView imageView, Drawable errorDrawable) {
        if (imageView == null) return;
        loadImage(path, imageView, ContextCompat.getDrawable(imageView.getContext(), R.drawable.default_img_bg), errorDrawable);
    }

    /**
     * -1 means "none" for either id. loadImage(path, view, -1, R.drawable.icon_image_error) shows
     * no placeholder but still shows the error image on failure.
     */
    public static void loadImage(String path, ImageView imageView, int drawableLoadDefaultId, int drawableErrorId) {
        if (imageView == null) return;
        RequestOptions requestOptions = new RequestOptions();
        if (drawableLoadDefaultId != -1) {
            requestOptions.placeholder(drawableLoadDefaultId);
        }
        if (drawableErrorId != -1) {
            requestOptions.error(drawableErrorId);
        }
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        requestOptions.fitCenter();

        Glide.with(imageView)
                .load(path)
                .apply(requestOptions)
                .into(imageView);


    }


    /**
     * Null drawables are skipped the same way -1 ids are in the int overload. No fitCenter is set
     * here, so when loading into an ImageView Glide picks its transform from the view's scaleType.
     */
    public static void loadImage(String path, ImageView imageView, Drawable drawableLoadDefault, Drawable drawableErrorId) {
        if (imageView == null) return;
        RequestOptions requestOptions = new RequestOptions();
        if (drawableLoadDefault != null) {
            requestOptions.placeholder(drawableLoadDefault);
        }
        if (drawableErrorId != null) {
            requestOptions.error(drawableErrorId);
        }

        Glide.with(imageView)
                .load(path)
                .apply(requestOptions)
                .into(imageView);

    }


    /**
     * 加载本地图片
     *
     * @param path
     * @param imageView
     */
    public static void loadIcon(Integer path, int errorIconId, ImageView imageView) {
        // path is a boxed resource id, so Glide loads a local resource. No placeholder is set,
        // only the error icon.
        Glide.with(imageView)
                .load(path)
                .fitCenter()
                .error(errorIconId)
                .into(imageView);
    }


    /**
     * 显示gif
     *
     * @param path
     * @param imageView
     * @param result
     */
    public static void loadGif(String path, ImageView imageView, Consumer<Boolean> result) {
        if (imageView == null) return;

        // asGif makes the listener receive a GifDrawable, so its loop count and animation callback
        // can be set before it is shown.
        Glide.with(imageView.getContext())
                .asGif()
                .load(path)
                .addListener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (result != null) {
                            // On a failed load the caller is told false.
                            result.accept(false);
                        }
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                        // A loop count of 1 makes the GIF play through once and then stop, which
                        // is what lets onAnimationEnd fire.
                        resource.setLoopCount(1);

                        // The callback is registered on the resource before it reaches the view,
                        // so the end of the single play-through is observed.
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                if (result != null) {
                                    result.accept(false);
                                }
                            }
                        });
                        // Returning false lets Glide still set the drawable into the ImageView and
                        // start it.
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * 加载bitmap
     *
     * @param imagePath
     * @param maxWidth
     * @param maxHeight
     * @param bitmapConsumer
     */
    public static void loadBitmap(Context context, String imagePath, int maxWidth, int maxHeight, Consumer<Bitmap> bitmapConsumer) {
        // Only zero sizes are rejected here. Empty input reaches the consumer as null,
        // synchronously on the caller's thread.
        if (context == null || TextUtils.isEmpty(imagePath) || maxWidth == 0 || maxHeight == 0) {
            if (bitmapConsumer != null) {
                bitmapConsumer.accept(null);
            }
            return;
        }
        // submit().get() blocks until decoding finishes, so it runs on the pool rather than the
        // caller's thread. The consumer is therefore called on a pool thread.
        ThreadPoolManager.getInstance().execute(() -> {
            Bitmap bitmap = null;
            try {
                // submit(maxWidth, maxHeight) gives Glide the size to downsample toward. For
                // example, submit(200, 200) decodes a large photo near 200 pixels rather than at
                // full size.
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imagePath)
                        .submit(maxWidth, maxHeight)
                        .get();
            } catch (ExecutionException | InterruptedException e) {
                // On failure or interruption the bitmap stays null, and the consumer still gets a
                // call, with null.
                LogUtil.e(TAG, " loadBitmap() error :" + e.getMessage());
            }
            if (bitmapConsumer != null) {
                bitmapConsumer.accept(bitmap);
            }
        });
    }


    public static void loadDrawable(Context context, String imagePath, int maxWidth, int maxHeight, Consumer<Drawable> drawableConsumer) {
        // maxHeight is only checked against zero. The request below constrains the width and asks
        // for the original height.
        if (context == null || TextUtils.isEmpty(imagePath) || maxWidth == 0 || maxHeight == 0) {
            if (drawableConsumer != null) {
                drawableConsumer.accept(null);
            }
            return;
        }

        Glide.with(context)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(maxWidth, Target.SIZE_ORIGINAL)
                .fitCenter()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (drawableConsumer != null) {
                            drawableConsumer.accept(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (drawableConsumer != null) {
                            drawableConsumer.accept(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A clear means Glide is taking back the drawable delivered earlier, so
                        // the consumer gets null and should stop using it.
                        if (drawableConsumer != null) {
                            drawableConsumer.accept(null);
                        }
                    }
                });
    }


    /**
     * Without sizes the CustomTarget uses Target.SIZE_ORIGINAL, so the drawable is decoded at full
     * size.
     */
    public static void loadDrawable(Context context, String imagePath, Consumer<Drawable> drawableConsumer) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            if (drawableConsumer != null) {
                drawableConsumer.accept(null);
            }
            return;
        }

        Glide.with(context)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (drawableConsumer != null) {
                            drawableConsumer.accept(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (drawableConsumer != null) {
                            drawableConsumer.accept(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (drawableConsumer != null) {
                            drawableConsumer.accept(null);
                        }
                    }
                });
    }




    /**
     * Full-size bitmap load through a CustomTarget. A clear is ignored, so unlike loadDrawable the
     * consumer never gets a trailing null.
     */
    public static void loadBitmap(Context context, String imagePath, Consumer<Bitmap> bitmapConsumer) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            if (bitmapConsumer != null) {
                bitmapConsumer.accept(null);
            }
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (bitmapConsumer != null) {
                            bitmapConsumer.accept(resource);
                        }
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (bitmapConsumer != null) {
                            bitmapConsumer.accept(null);
                        }
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static void loadVideoBitmap(Context context, String videoPath, Consumer<Bitmap> bitmapConsumer) {
        if (context == null || TextUtils.isEmpty(videoPath)) {
            if (bitmapConsumer != null) {
                bitmapConsumer.accept(null);
            }
            return;
        }

        // frame(0) asks for the frame at time 0 microseconds, that is, the video's first frame.
        // The custom disk strategy decides what gets cached.
        RequestOptions requestOptions = new RequestOptions()
                .frame(0)
                .diskCacheStrategy(new VideoFirstFrameCacheStrategy());
        Glide.with(context)
                .asBitmap()
                .load(videoPath)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (bitmapConsumer != null) {
                            bitmapConsumer.accept(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (bitmapConsumer != null) {
                            bitmapConsumer.accept(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Disk rules for video thumbnails: the fetched video data is not written to cache, the decoded
     * frame may be written, cached decoded frames are not read back, and cached source data may be
     * read.
     */
    private static class VideoFirstFrameCacheStrategy extends DiskCacheStrategy {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheDir, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return true;
        }

        @Override
        public boolean decodeCachedResource() {
            return false;
        }

        @Override
        public boolean decodeCachedData() {
            return true;
        }
    }
}
