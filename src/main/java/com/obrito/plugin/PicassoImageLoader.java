/*
 * Loads images from URLs into ImageViews through one lazily created, process-wide Picasso
 * instance. loadImage and loadImageAsync reject empty URLs and null views, then post
 * loadImageWithPlaceholder, which builds a request with a FitCenterTransform sized to the view.
 * The transform scales the downloaded bitmap by a single factor so it fits inside the target box
 * and keeps its aspect ratio. Screen width and height are cached in static fields from the system
 * display metrics and stand in for sizes the view cannot give.
 */
package com.obrito.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.Locale;

public final class PicassoImageLoader {

    /**
     * Guards creation of the shared Picasso instance so that concurrent first calls build it only
     * once.
     */
    public static final Object lock = new Object();

    @SuppressLint("StaticFieldLeak")
    public static Picasso picasso;
    /**
     * Null until ensureScreenSize or measureScreen runs; the two sizes are set together.
     */
    public static Integer screenWidth;
    public static Integer screenHeight;

    public static class FitCenterTransform implements Transformation {
        public final String cacheKey;
        public final int width;
        public final int height;

        /**
         * An unmeasured view reports 0, so that axis falls back to the screen size. For example, a
         * view measured at 0 by 300 on a 1080 by 1920 screen gives 1080 by 300 and a key ending in
         * _w:1080_h:300.
         */
        public FitCenterTransform(View imageView) {
            ensureScreenSize();
            this.width = imageView.getMeasuredWidth() < 1 ? getScreenWidth() : imageView.getMeasuredWidth();
            this.height = imageView.getMeasuredHeight() < 1 ? getScreenHeight() : imageView.getMeasuredHeight();
            // Picasso caches transformed results by key, so putting the size in the key keeps
            // bitmaps for different target sizes apart.
            cacheKey = String.format(Locale.US, "GlideFitCenterTransform_w:%d_h:%d", this.width, this.height);
        }

        @Override
        public String key() {
            return cacheKey;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth = width;
            int targetHeight = height;

            // MATCH_PARENT maps to the screen size and WRAP_CONTENT keeps the source size, one axis at
            // a time.
            if (targetWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                targetWidth = getScreenWidth();
            } else if (targetWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                targetWidth = source.getWidth();
            }

            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                targetHeight = getScreenHeight();
            } else if (targetHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                targetHeight = source.getHeight();
            }

            return fitBitmap(source, targetWidth, targetHeight);
        }
    }

    public static void loadImage(String imageUrl, ImageView imageView) {
        loadImageAsync(imageUrl, imageView, 0);
    }

    /**
     * Input is checked before posting, so bad calls only log a warning and never reach Picasso.
     */
    public static void loadImageAsync(final String imageUrl,
                               final ImageView imageView, final int placeholderResId) {

        if (TextUtils.isEmpty(imageUrl)) {
            Logger.warn("SyPI", "Unable to load image. Bad url");
            return;
        }
        if (imageView == null) {
            Logger.warn("SyPI", "Unable to load image. Null imageView");
            return;
        }

        MainThreadRunner.post(() -> loadImageWithPlaceholder(imageUrl, imageView, placeholderResId));
    }

    /**
     * The transform is created at call time, so it uses the view's measured size at that moment. A
     * placeholder id of 0 means no placeholder, and that is what loadImage passes.
     */
    public static void loadImageWithPlaceholder(String imageUrl, ImageView iv, int placeholderResId) {
        Picasso picasso = getPicasso();
        if (picasso == null) {
            Logger.warn("", "Image loading has not been initialized");
            return;
        }
        RequestCreator request = picasso.load(imageUrl);
        request.transform(new FitCenterTransform(iv));
        request.noFade();
        if (placeholderResId != 0) {
            Drawable placeholderDrawable = iv.getResources().getDrawable(placeholderResId);
            request.placeholder(placeholderDrawable);
        }
        // No callback is given, so load failures surface only through the listener installed in
        // getPicasso.
        request.into(iv, null);
    }

    /**
     * Runs entirely under lock. Without a context, or when the builder throws, null is returned
     * and the field stays unset, so the next call tries again.
     */
    public static Picasso getPicasso() {
        synchronized (lock) {
            Picasso result = picasso;
            if (result != null) {
                return result;
            }
            Context context = PluginController.getInstance().getContext();
            if (context == null) {
                Logger.error("", "No context can't initialize image loading");
                return null;
            }
            try {
                Picasso.Builder builder = new Picasso.Builder(context);
                Picasso.Listener listener = new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Logger.log(e);
                    }
                };
                builder.listener(listener);
                // The field is assigned before debug logging is switched on, so the instance is
                // kept even if that later step throws.
                picasso = builder.build();
                if (Logger.isDebug()) {
                    picasso.setLoggingEnabled(true);
                }
            } catch (Throwable t) {
                Logger.log(t);
            }
            return picasso;
        }
    }

    /**
     * Builds Picasso and caches the screen size ahead of the first load.
     */
    public static void initialize() {
        getPicasso();
        PicassoImageLoader.ensureScreenSize();
    }

    /**
     * Only the width is checked because measureScreen sets both sizes. Once set they are not
     * re-read, so later display changes are missed unless measureScreen is called directly.
     */
    public static void ensureScreenSize() {
        if (screenWidth == null) {

            measureScreen();
        }
    }

    public static void measureScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    public static Integer getScreenWidth() {
        return screenWidth;
    }

    public static Integer getScreenHeight() {
        return screenHeight;
    }

    /**
     * getConfig can return null for bitmaps whose format has no public config, and ARGB_8888 is
     * used in that case.
     */
    public static Bitmap.Config getConfigOrDefault(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        return (config != null) ? config : Bitmap.Config.ARGB_8888;
    }

    /**
     * Uses the smaller of the two scale factors so the whole image fits. For example, 400 by 200
     * into 100 by 100 gives factors 0.25 and 0.5, a scale of 0.25 and a result of 100 by 50. Sizes
     * are truncated to int.
     */
    public static Bitmap scaleToFit(Bitmap source, int targetWidth, int targetHeight) {
        if (source.getWidth() == targetWidth && source.getHeight() == targetHeight) {
            return source;
        }

        float xScale = (float) targetWidth / source.getWidth();
        float yScale = (float) targetHeight / source.getHeight();
        float scale = Math.min(xScale, yScale);
        int initialWidth = (int) (source.getWidth() * scale);
        int initialHeight = (int) (source.getHeight() * scale);

        // Truncation can leave the size unchanged. In that case the source is returned and nothing
        // is recycled.
        if (source.getWidth() == initialWidth && source.getHeight() == initialHeight) {
            return source;
        }

        // Create the bitmap.
        Bitmap.Config toUseConfig = getConfigOrDefault(source);
        Bitmap result = Bitmap.createBitmap(initialWidth, initialHeight, toUseConfig);
        if (result != null) {
            result.setHasAlpha(source.hasAlpha());
        }

        // Render the bitmap.
        Canvas canvas = new Canvas(result);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(source, m, paint);
        // Detaching the canvas drops its hold on the result before it is returned.
        canvas.setBitmap(null);
        // The source is recycled once it has been drawn, as Picasso's Transformation contract
        // requires when a new bitmap is returned, so callers must not use it afterwards.
        source.recycle();

        return result;
    }

    public static Bitmap fitBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        return scaleToFit(bitmap, targetWidth, targetHeight);
    }

    public static void setLoggingEnabled(boolean flag) {
        // getPicasso takes the same lock. Java monitors are reentrant, so this nesting does not
        // block.
        synchronized (lock) {
            Picasso picasso = getPicasso();
            if (picasso != null) {
                picasso.setLoggingEnabled(flag);
            }
        }
    }

}
