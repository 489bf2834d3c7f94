/*
 * A Glide bitmap transformation that scales an image to cover a width × height target while
 * keeping its aspect ratio. It centers the image horizontally and places it vertically by
 * cropType, and the canvas clips whatever overflows. The output size comes from the fields, not
 * from outWidth or outHeight. Width, height and cropType all feed the disk cache key, equals and
 * hashCode, so different settings are cached as different results.
 */
package com.landelin.reusuableui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CropTransformation(
    var width: Int,
    var height: Int
) : BitmapTransformation() {

    /**
     * Part of the cache key and of equals, so changing it makes a distinct transformation.
     */
    var cropType: CropType = CropType.TOP
        set(value) {
            field = value
        }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key joins the class name with width, height and the crop type's name.
        messageDigest.update("com.landelin.reusuableui.utils.CropTransformation.1$width$height$cropType".toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // A zero size takes the source size, for this image only, so the fields, the cache key
        // and equals stay as they were set.
        val width = if (width == 0) toTransform.width else width
        val height = if (height == 0) toTransform.height else height
        val config = if (toTransform.config != null) toTransform.config else Bitmap.Config.ARGB_8888
        val bitmap = pool[width, height, config]
        bitmap.setHasAlpha(true)

        val srcBitmap = toTransform
        val ratioWidth = width.toFloat() / srcBitmap.width.toFloat()
        val ratioHeight = height.toFloat() / srcBitmap.height.toFloat()
        // The larger ratio makes the scaled image cover both sides. A 200×100 source into 100×100
        // gives ratios 0.5 and 1.0, so scale 1.0, a 200×100 draw and offsetX -50.
        val scale = Math.max(ratioWidth, ratioHeight)
        val scaledWidth = srcBitmap.width * scale
        val scaledHeight = scale * srcBitmap.height

        // Horizontally always centered, vertically placed by the crop type
        val offsetX = (width - scaledWidth) / 2
        // For CENTER and BOTTOM the offset is zero or negative, so BOTTOM lines up the bottom
        // edges and cuts off the top.
        val offsetY = when (cropType) {
            CropType.TOP -> 0f
            CropType.CENTER -> (height - scaledHeight) / 2
            CropType.BOTTOM -> height - scaledHeight
        }
        val targetRect = RectF(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(srcBitmap, null, targetRect, null)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is CropTransformation && other.width == width && other.height == height && other.cropType == cropType
    }

    override fun hashCode(): Int {
        // Built from the same three fields as equals, so equal transformations hash alike.
        return (1733631811 + width * 100000 + height * 1000
                + cropType.ordinal * 10)
    }

    override fun toString(): String {
        return "CropTransformation(width=$width, height=$height, cropType=$cropType)"
    }

    enum class CropType {
        TOP, CENTER, BOTTOM
    }
}
