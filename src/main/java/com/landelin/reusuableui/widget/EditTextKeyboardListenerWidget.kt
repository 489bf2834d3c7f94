package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextKeyboardListenerWidget  @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
	: AppCompatEditText(context, attrs) {

	/**
	 * If you need to freeze the cursor to the end of the text, set [keepCursorAtEnd] to true
	 */
	var keepCursorAtEnd = false

	/**
	 * onKeyPreIme is called before dispatchKeyEvent(), so the back key is seen here
	 * before the ime handles it and the keyboard dismiss listener can be notified.
	 */
	override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
		// Runs once per back press, on the key up event that reaches this view.
		if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
			keyboardDismissListener?.invoke()
		}

		// The event is always passed on, so the IME still dismisses the keyboard as usual.
		return super.onKeyPreIme(keyCode, event)
	}

	override fun onSelectionChanged(selStart: Int, selEnd: Int) {
		if (keepCursorAtEnd) {
			// Ignore the requested selection and move the cursor to the end of the text
			setSelection(length())
			// The superclass is told the end position, not the requested one, so it sees the same
			// selection that was just set.
			super.onSelectionChanged(length(), length())
		} else {
			super.onSelectionChanged(selStart, selEnd)
		}
	}

	/**
	 * Holds at most one listener, and a later call replaces it. Until one is set, back presses
	 * notify nothing.
	 */
	private var keyboardDismissListener: (() -> Unit)? = null

	fun setOnKeyboardDismissListener(onKeyboardDismissListener: () -> Unit) {
		this.keyboardDismissListener = onKeyboardDismissListener
	}

}
