/*
 * Crops a loaded bitmap to its centred square, then paints that square through a clamped shader as
 * an anti-aliased circle on a new bitmap of the same side. The input and the intermediate square
 * are both recycled, so only the returned circle stays alive.
 */
package com.evdedex.infra.ui.view.utils.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Crops a loaded image to a circle (used for avatars).
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 300x200 source gives size 200, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Bitmap.createBitmap can hand back the source itself when the region covers it all, and
        // recycling that would destroy the bitmap still being drawn.
        if (squared != source) {
            source.recycle();
        }
        // getConfig can be null, so ARGB_8888 is the fallback.
        Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso puts this key into its cache key, so circled and plain copies of one image are
        // cached apart.
        return "circle";
    }
}
