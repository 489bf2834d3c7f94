/*
 * Static helpers for structured-content views that share no state: one applies a font named by a
 * styled attribute to a TextView, one builds an accessibility description of a quick-replies
 * element from string resources, one converts dp to pixels, and one parses floats with a zero
 * fallback.
 */
package com.evdedex.lp_structured_content.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.logger.SCLogHandler;

public class SCUtils {

    private static final String TAG = "UIUtils";

    /**
     * Only index 0 of the obtained TypedArray is read, so the font attribute must come first in
     * attributeId. The array is recycled in finally, so it is released even if reading throws.
     * Nothing happens in the layout editor or when no font name is set.
     */
    public static void applyCustomFont(final TextView textView, Context context, AttributeSet attrs, int[] attributeId) {
        TypedArray textViewAttributes = context.getTheme().obtainStyledAttributes(attrs, attributeId, 0, 0);
        String fontFamily = null;
        try {
            fontFamily = textViewAttributes.getString(0);
        } finally {
            textViewAttributes.recycle();
        }

        // a name containing "." is a font file in the assets, anything else a font family
        if (!textView.isInEditMode() && !TextUtils.isEmpty(fontFamily)) {
            try {
                Typeface customFont = null;
                if (fontFamily.toLowerCase().contains(".")) {
                    customFont = Typeface.createFromAsset(context.getAssets(), fontFamily);
                } else {
                    customFont = Typeface.create(fontFamily,
                            textView.getTypeface().getStyle());
                }

                // The current style is passed again so that bold or italic on the view survives
                // the swap. For an asset font this is the only place the style is applied, because
                // createFromAsset takes no style.
                textView.setTypeface(customFont, textView.getTypeface().getStyle());
            } catch (final Exception e) {
                // the view keeps its current typeface
            }
        }
    }

    /**
     * The reply text comes from element 0: its accessibility label, or its title when the label is
     * empty. If element 0 is not a ButtonElement, a null lastReply is formatted into the
     * last-reply string. get(0) throws on an empty list. Example: three elements whose first is a
     * button titled "Yes" with an empty label give the intro text, the plural chosen for 3, and
     * the last-reply string filled with "Yes", joined by single spaces.
     */
    public static String getQuickRepliesDescription(Context context, QuickRepliesElement message) {

        String lastReply = null;
        BaseElement baseElements = message.elements.get(0);
        if (baseElements instanceof ButtonElement) {
            ButtonElement lastReplyElement = (ButtonElement) baseElements;
            lastReply = lastReplyElement.accessibilityLabel.isEmpty() ? lastReplyElement.title : lastReplyElement.accessibilityLabel;
        }

        int quantity = message.elements.size();
        final StringBuilder a11yMessageStringBuilder = new StringBuilder();
        String introText = context.getResources().getString(R.string.lp_sc_quick_replies_intro);
        String lastReplyText = context.getResources().getString(R.string.lp_sc_quick_replies_last, lastReply);


        a11yMessageStringBuilder
                .append(introText)
                .append(" ")
                .append(context.getResources().getQuantityString(R.plurals.lp_sc_quick_replies_count,
                        quantity, quantity))
                .append(" ")
                .append(lastReplyText);

        return a11yMessageStringBuilder.toString();
    }

    /**
     * Uses Resources.getSystem() metrics, so no Context is needed; for example, 3 dp at density
     * 1.5 is 4.5 px, which rounds to 5.
     */
    public static int dpToPx(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * Returns 0 for null and, after logging, for text Float.valueOf rejects, so a result of 0
     * cannot tell "0" from a failure; "2.5" gives 2.5f.
     */
    public static float parseFloatSafe(final String numberAsString) {
        float parsedFloat = 0;
        if (numberAsString == null) {
            return parsedFloat;
        }

        try {
            parsedFloat = Float.valueOf(numberAsString.toString());
        } catch (NumberFormatException e) {
            SCLogHandler.error(TAG, "Exception parsing + numberAsObject: " + e);
        }
        return parsedFloat;
    }
}
