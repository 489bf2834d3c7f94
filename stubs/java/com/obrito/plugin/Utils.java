// Stand-in for the card-issuer plugin's utilities (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Links, dates, amounts and the keyboard. */
public final class Utils {
    private Utils() {
    }

    public static void openUrl(String url) {
        Context context = PluginController.getInstance().getContext();
        if (context == null || url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void handleLink(String link) { openUrl(link); }

    /** Re-formats date from the pattern from to the pattern to; an unparsable date is returned as is. */
    public static String formatDate(String from, String to, String date) {
        if (date == null) return "";
        try {
            Date parsed = new SimpleDateFormat(from, Locale.US).parse(date);
            return parsed == null ? date : new SimpleDateFormat(to, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /** "$1,234.50" for "1234.5"; null when amount is not a number. */
    public static String formatCurrency(String amount) {
        if (amount == null) return null;
        try {
            return NumberFormat.getCurrencyInstance(Locale.US).format(Double.parseDouble(amount.replace("$", "").replace(",", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void hideKeyboard() {
        Context context = PluginController.getInstance().getContext();
        if (context instanceof android.app.Activity) {
            android.view.View focus = ((android.app.Activity) context).getCurrentFocus();
            if (focus != null) {
                ((android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
