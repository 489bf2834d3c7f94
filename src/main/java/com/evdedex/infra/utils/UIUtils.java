package com.evdedex.infra.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.core.util.PatternsCompat;

/**
 * Text and view helpers for the conversation's message bubbles.
 */
public class UIUtils {

    /**
     * The formatting tags that make a message render as HTML.
     */
    public static final String[] HTML_FORMATTING_TAGS = {"<b>", "<i>", "<u>", "<br>"};

    private static final int ZERO_WIDTH_JOINER = 0x200D;

    /**
     * The number of emoji in a text made of emoji only (spaces allowed); 0 for any text that holds
     * something else. A joined sequence (e.g. a family) counts once, and skin-tone modifiers and
     * variation selectors do not count.
     */
    public static int getEmojiCount(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        int count = 0;
        boolean joined = false;
        boolean regionalPending = false;
        int index = 0;
        while (index < text.length()) {
            int codePoint = text.codePointAt(index);
            index += Character.charCount(codePoint);
            if (Character.isWhitespace(codePoint)) {
                joined = false;
                regionalPending = false;
                continue;
            }
            if (codePoint == ZERO_WIDTH_JOINER) {
                joined = true;
                continue;
            }
            if (isEmojiModifier(codePoint)) {
                continue;
            }
            if (!isEmoji(codePoint)) {
                return 0;
            }
            boolean regional = codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF;
            if (!joined && !(regional && regionalPending)) {
                count++;
            }
            regionalPending = regional && !regionalPending;
            joined = false;
        }
        return count;
    }

    /**
     * The size type of a message: 1 or 2 for a message of one or two emoji only, otherwise the
     * emoji count of getEmojiCount (0 for ordinary text).
     */
    public static float getTextSizeType(String text) {
        return getEmojiCount(text);
    }

    public static boolean containsLinks(String text) {
        return text != null && PatternsCompat.AUTOLINK_WEB_URL.matcher(text).find();
    }

    /**
     * Shows the drawable in the view and keeps it spinning around its centre until the view's
     * animation is cleared.
     */
    public static void startAnimation(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000L);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    private static boolean isEmojiModifier(int codePoint) {
        return (codePoint >= 0x1F3FB && codePoint <= 0x1F3FF) // skin tones
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // variation selectors
                || codePoint == 0x20E3 // combining keycap
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F); // tag characters
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x203C
                || codePoint == 0x2049 || codePoint == 0x2122 || codePoint == 0x2139
                || (codePoint >= 0x2194 && codePoint <= 0x21AA)
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299;
    }
}
