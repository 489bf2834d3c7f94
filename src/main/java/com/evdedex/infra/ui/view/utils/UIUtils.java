package com.evdedex.infra.ui.view.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Small helpers for the chat views: HTML detection, link detection, emoji-only text sizing and
 * animated status icons.
 */
public final class UIUtils {

    /**
     * Tags that make a message render as HTML. The first four are checked by message holders.
     */
    public static final String[] HTML_FORMATTING_TAGS = {"<b>", "<i>", "<u>", "<br", "<p>", "<a "};

    private UIUtils() {
    }

    public static boolean containsLinks(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return Patterns.WEB_URL.matcher(text).find() || Patterns.EMAIL_ADDRESS.matcher(text).find()
                || Patterns.PHONE.matcher(text).find();
    }

    /**
     * Number of emoji in a text made only of emoji (and spaces); 0 when it holds anything else.
     */
    public static int getEmojiCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            int charCount = Character.charCount(codePoint);
            if (Character.isWhitespace(codePoint) || isEmojiModifier(codePoint)) {
                i += charCount;
                continue;
            }
            if (!isEmoji(codePoint)) {
                return 0;
            }
            count++;
            i += charCount;
        }
        return count;
    }

    /**
     * Size class of a text: 1 or 2 for texts of exactly one or two emoji, 0 otherwise.
     */
    public static int getTextSizeType(String text) {
        int count = getEmojiCount(text);
        return count == 1 || count == 2 ? count : 0;
    }

    private static boolean isEmojiModifier(int codePoint) {
        return codePoint == 0x200D || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0x1F3FB && codePoint <= 0x1F3FF);
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) || (codePoint >= 0x2B00 && codePoint <= 0x2BFF);
    }

    /**
     * Shows the given animated drawable in the image view and starts it.
     */
    public static void startAnimation(ImageView imageView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), drawableRes);
        imageView.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
