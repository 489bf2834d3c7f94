package com.landelin.reusuableui.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.hideSoftInput() = hideKeyboard()

/** Focuses this view and shows the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

fun EditText.clearText() {
    text?.clear()
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Runs [action] on this view after [delayMillis], only while the view's lifecycle owner (if any)
 * is at least started, so it never touches a view whose screen has gone.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.safePostDelayed(delayMillis: Long, action: T.() -> Unit) {
    postDelayed(PostDelayedRunnable(this) { (action as (View) -> Unit).invoke(it) }, delayMillis)
}

/** Runs [action] on the view after [delayMillis] (a plain postDelayed). */
fun <T : View> T.runAfterDelay(delayMillis: Long, action: T.() -> Unit) {
    postDelayed({ action() }, delayMillis)
}

fun <T : View> afterDelay(view: T, delayMillis: Long, action: (T) -> Unit) =
    view.runAfterDelay(delayMillis) { action(this) }

fun <T : View> runWithDelay(view: T, delayInvertedMillis: Long, action: (T) -> Unit) =
    view.runAfterDelay(delayInvertedMillis) { action(this) }

/**
 * Lets this scrolling view keep the touch gesture while it can still scroll vertically, and gives
 * it back to its parents once it has reached both ends (nothing left to scroll).
 */
fun View.updateScrollState() {
    parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
}
