/*
 * Redraws a rating bar's star images as rounded tiles. At construction, toRoundedDrawable walks
 * the progress drawable tree. It rebuilds layer lists, updates wrappers in place, and rasterises
 * other drawables. Each bitmap becomes a rounded, horizontally repeating shape, clipped by level
 * for the progress layers. The first bitmap reached is kept in tileBitmap, and onMeasure uses it
 * to request one tile width per star.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import com.belnevio.R

class RatingBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    AppCompatRatingBar(context, attrs, R.attr.ratingBarStyle) {
    private var tileBitmap: Bitmap? = null
    private val shape: Shape
        private get() {
            val outerRadiussize = 5f
            // The eight values are the x and y radius of each of the four outer corners, all 5 px.
            // Passing no inner rectangle makes the shape solid.
            val rouRadius = floatArrayOf(
                outerRadiussize,
                outerRadiussize,
                outerRadiussize,
                outerRadiussize,
                outerRadiussize,
                outerRadiussize,
                outerRadiussize,
                outerRadiussize
            )
            return RoundRectShape(rouRadius, null, null)
        }

    fun toRoundedDrawable(drawable: Drawable, isTileBitmap: Boolean): Drawable {
        if (drawable is DrawableWrapper) {
            val dw = drawable
            val inner = dw.drawable
            inner?.let {
                dw.drawable = toRoundedDrawable(it, isTileBitmap)
            }
        } else if (drawable is LayerDrawable) {
            val count = drawable.numberOfLayers
            val outDrawables = arrayOfNulls<Drawable>(count)
            for (i in 0 until count) {
                val id = drawable.getId(i)
                // Only layers with the progress or secondaryProgress id are clipped. Other layers,
                // such as the background, are drawn at full width.
                outDrawables[i] = toRoundedDrawable(
                    drawable.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            val newDrawable = LayerDrawable(outDrawables)
            for (i in 0 until count) {
                newDrawable.setId(i, drawable.getId(i))
            }
            return newDrawable
        } else if (drawable is BitmapDrawable) {
            val tileBitmap = drawable.bitmap
            if (this.tileBitmap == null) {
                this.tileBitmap = tileBitmap
            }
            val shapeDrawable = ShapeDrawable(shape)
            val bitmapShader =
                BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.shader = bitmapShader
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            return if (isTileBitmap) {
                // The clip reveals the shape from the start edge in proportion to the drawable's
                // level, which the rating bar sets from its rating.
                ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            } else {
                shapeDrawable
            }
        } else {
            var width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            // The drawable is drawn at its intrinsic size, so the extra 5 px stay transparent and
            // become the gap between repeated stars.
            width = width + 5
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(Canvas(bitmap))
            return toRoundedDrawable(BitmapDrawable(resources, bitmap), isTileBitmap)
        }
        // A wrapper is returned as the same object, with its inner drawable already replaced.
        return drawable
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (tileBitmap != null) {
            setMeasuredDimension(
                View.resolveSizeAndState(
                    tileBitmap!!.width * numStars, widthMeasureSpec, 0
                ), measuredHeight
            )
        }
    }

    init {
        // The cast requires the theme's progress drawable to be a LayerDrawable, which the layer
        // branch rebuilds as a LayerDrawable.
        progressDrawable = toRoundedDrawable(progressDrawable, false) as LayerDrawable
    }
}
