package com.evdedex.infra.ui.view.resources;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdedex.infra.configuration.Configuration;

/**
 * Helper methods for applying color and dimension resources to views
 */
public class ResourceHelper {

    /**
     * Set the color of a color drawable background, according to the provided color resource id
     */
    public static void setBackgroundColorRes(@ColorRes int colorRes, @Nullable View view) {
        // Null views are ignored, and so is this method in every helper here.
        if (view == null) {
            return;
        }

        final Drawable background = view.getBackground();
        // Backgrounds of any other drawable type are left unchanged.
        if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /**
     * Set the color of a gradient drawable background, according to the provided color resource id
     */
    public static void setGradientBackgroundColorRes(@ColorRes int colorRes, @Nullable View view) {
        if (view == null) {
            return;
        }

        final Drawable background = view.getBackground();
        // The drawable is changed in place without mutate(), so other views sharing its constant
        // state may change as well.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /**
     * Set the stroke of a gradient drawable background, according to the provided color and dimension resource ids
     */
    public static void setGradientStroke(@Nullable View view, @ColorRes int colorRes, @DimenRes int strokeWidth) {
        if (view == null) {
            return;
        }

        final Drawable background = view.getBackground();
        // The width is read in pixels and truncated by the int cast. For example, 2.7 becomes 2.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke((int) Configuration.getDimension(strokeWidth, TypedValue.COMPLEX_UNIT_PX),
                    ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /**
     * Set the text color of the view, according to the provided color resource id
     */
    public static void setTextColorRes(@Nullable TextView view, @ColorRes int colorRes) {
        if (view == null) {
            return;
        }

        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /**
     * Set the link text color of the view, according to the provided color resource id
     */
    public static void setLinkTextColorRes(@Nullable TextView view, @ColorRes int colorRes) {
        if (view == null) {
            return;
        }

        view.setLinkTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
