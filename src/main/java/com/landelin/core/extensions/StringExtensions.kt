package com.landelin.core.extensions

import android.text.Html
import android.text.Spanned
import java.util.Locale

//region String manipulation
fun String?.appendAsteriskIfTrue(value: Boolean?) =
    if (value == true) "${this ?: ""}*" else orEmpty()

/**
 * "9.99" gives "$9.99"; an empty string stays empty rather than "$".
 */
fun String.prefixDollar() = if (this.isEmpty()) "" else "$$this"

fun String.prefixPlus() = "+$this"

fun String.spaceSeparatedChars() = this.toCharArray().joinToString(" ")

fun String.prefixWas() = "Was $this"

/**
 * Lowercases first, so "hELLO wORLD" gives "Hello World"; null gives "".
 */
fun String?.capitalizeWords(): String = orEmpty().lowercase(Locale.ROOT).split(" ").joinToString(" ") { word ->
    word.replaceFirstChar { it.titlecase() }
}

fun String?.containsIgnoreCase(string: String): Boolean = this.orEmpty().contains(string, true)

fun Boolean?.toStringOrEmpty(): String = this?.toString().orEmpty()
/**
 * Null gives "0.00", but 5.0 gives "5.0".
 */
fun Double?.toStringOrZero(): String = this?.toString() ?: "0.00"

fun String.toSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
fun String.keepDigitsAndSlashes() = replace("[^/0-9]".toRegex(), "")

fun String.isValidName(): Boolean {
    val regex = "^[A-Za-z\\u00C0-\\u017F][A-Za-z\\u00C0-\\u017F\\s-'.]*\$"
    // Empty counts as valid; otherwise it must start with a letter and be at most 40 characters.
    return (this.isEmpty() || (this.matches(regex.toRegex()) && this.length <= 40))
}
//endregion

fun String.ensureHttps(): String = if (this.startsWith("https:")) this else "https:$this"

/**
 * "abc-12" gives "abc"; without a dash the whole string is returned.
 */
fun String.substringBeforeDash(): String = this.split("-").firstOrNull().orEmpty()
fun String?.stripDollar(): String =
    if (isNullOrEmpty()) "" else this.replace("$", "")
fun String.replaceSeparators(): String =
    this.replace("/", "_").replace(" ", "_").replace("-", "_")

fun String.removeNonAlphanumeric(): String {
    val regex = Regex("[^A-Za-z0-9]")
    return replace(regex, "")
}
fun String.removeNullLiteral() = this.replace("null","") // guards against a literal "null" value

//START: Specific Scene7 logic
fun String.buildScene7Url(variant: String): String =
    "https://images.example/is/image/productcdn/${this}_" +
            variant.replaceSeparators() +
            if (variant.isEmpty()) {
                "is/?\$Catalog_ProductCard\$"
            } else {
                "_is/?\$Catalog_ProductCard\$"
            }
//END: Specific Scene7 logic

fun String.toDoubleOrZero() = toDoubleOrNull() ?: 0.0

/**
 * "1,299.99" gives 1299.99; anything unparsable gives 0.0.
 */
fun String?.parsePriceWithCommas(): Double = this.orEmpty().replace(",", "").toDoubleOrZero()
fun String?.toIntOrZero() = this?.toIntOrNull() ?: 0

fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/**
 * The string itself, or null when it is null, empty or only whitespace: "  " gives null.
 */
fun String?.takeIfNotBlank(): String? = this?.takeIf { it.isNotBlank() }

/**
 * True when this type name ("java.util.List") names the type [typeName] itself or a
 * parameterised form of it ("java.util.List<java.lang.String>").
 */
fun String.matchesType(typeName: String): Boolean =
    this == typeName || typeName.startsWith("$this<")

/** The string with every whitespace character taken out ("Running Shoes" gives "RunningShoes"). */
fun String.removeWhiteSpace(): String = filterNot { it.isWhitespace() }
