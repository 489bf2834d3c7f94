package com.landelin.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A price text such as "$1,299.90" as a number: currency sign and commas removed; unparsable gives 0.0.
 */
fun String?.toPriceDouble(): Double = this.orEmpty().stripCurrency().parsePriceWithCommas()

/**
 * A price text without its currency sign and surrounding blanks: "$45.20" gives "45.20".
 */
fun String.stripCurrency(): String = replace("$", "").trim()

/**
 * An amount as a price text with a dollar sign and two decimals: 45.2 gives "$45.20"; null gives "$0.00".
 */
fun Double?.toPriceString(): String = "$" + String.format(Locale.US, "%,.2f", this ?: 0.0)

/**
 * A price text (a number with or without "$") shown with a dollar sign and two decimals.
 */
fun String.toFormattedPrice(): String = toPriceDouble().toPriceString()

/**
 * Same as [toFormattedPrice]; a blank text gives "".
 */
fun String.toCurrencyFormat(): String = if (isBlank()) "" else toFormattedPrice()

/**
 * A display amount: a negative number is shown as a discount ("-$5.00"); null or blank gives null.
 */
fun String?.toDisplayAmount(): String? {
    if (this.isNullOrBlank()) return null
    val value = toPriceDouble()
    return if (value < 0) "-" + (-value).toPriceString() else value.toPriceString()
}

/**
 * An amount with two decimals for analytics, e.g. 3.5 gives "3.50"; null gives "0.00".
 */
fun toAmountString(amount: Double?): String = String.format(Locale.US, "%.2f", amount ?: 0.0)

/**
 * SHA-256 of the lower-cased, trimmed text as hex; an empty text stays empty.
 */
fun String.hashed(): String {
    val normalized = trim().lowercase(Locale.US)
    if (normalized.isEmpty()) return ""
    return MessageDigest.getInstance("SHA-256").digest(normalized.toByteArray())
        .joinToString("") { "%02x".format(it) }
}

/**
 * Navigates with [directions] only when the current destination has that action, so a second tap
 * after the navigation started is ignored.
 */
fun Fragment.safeNavigate(directions: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}

fun <T> LiveData<T>.observeWithOwner(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { value -> observer(value) }
}

fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { value -> observer(value) }
}

/**
 * Collects this flow while [owner] is at least in [state].
 */
fun <T> Flow<T>.observeFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = collectWithLifecycle(owner, state, action)

fun <T> Flow<T>.collectIn(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) { collect { action(it) } }
}

/**
 * Navigates with [directions] from this fragment's NavController.
 */
fun Fragment.navigate(directions: NavDirections) {
    findNavController().navigate(directions)
}

/**
 * An amount text of the checkout summary (a number with or without "$") shown as a price; a blank text gives "".
 */
fun String.toFormattedAmount(): String = toCurrencyFormat()
