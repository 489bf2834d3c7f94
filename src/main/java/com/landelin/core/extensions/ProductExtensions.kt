package com.landelin.core.extensions

import android.widget.ImageView
import coil.load
import java.util.Locale

/**
 * A colour name as it appears in item numbers and image names: letters and digits kept, every
 * other run of characters turned into one underscore ("Navy / White" becomes "Navy_White").
 */
fun String.toItemNumberSegment(): String =
    trim().replace(Regex("[^A-Za-z0-9]+"), "_").trim('_')

/**
 * The product image path for one colour: the colour's item-number segment is appended after an
 * underscore. A blank colour leaves the path as it is.
 */
fun String.addColorToImagePath(color: String): String =
    if (color.isBlank() || isBlank()) this else "${this}_${color.toItemNumberSegment()}"

/**
 * The number in a price text such as "$1,234.5"; 0.0 when there is none.
 */
fun String?.getDoubleValue(): Double =
    this.orEmpty().replace(Regex("[^0-9.\\-]"), "").toDoubleOrNull() ?: 0.0

/**
 * A price text with exactly two decimals, keeping a leading currency sign: "$12.5" becomes "$12.50".
 * A text without a number is returned unchanged.
 */
fun String.priceIn2DecimalFormat(): String {
    val number = replace(Regex("[^0-9.\\-]"), "").toDoubleOrNull() ?: return this
    val prefix = takeWhile { !it.isDigit() && it != '-' && it != '.' }
    return prefix + String.format(Locale.US, "%,.2f", number)
}

/** This value, or 0 when it is null. */
fun Int?.orDefault(): Int = this ?: 0

/**
 * Loads the image at [url] with no placeholder shown while it loads; a blank URL clears the view.
 */
fun ImageView.loadDrawableWithoutPlaceholder(url: String?) {
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }
    load(url) { placeholder(null) }
}
