package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.landelin.reusuableui.R
import com.google.android.material.tabs.TabItem

/**
 * ACCESSIBILITY:
 * Custom TalkBack-readable name for custom widget that imitates TabItem.
 *
 * [getAccessibilityClassName] reports the class name of [TabItem] instead of
 * [android.widget.RadioButton], so accessibility services do not identify this widget as a radio button.
 */
class CustomTabWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {

	/** Wraps the given content description in the tab label content description resource */
	override fun setContentDescription(contentDescription: CharSequence?) {
		// Every description set on this view passes through this wrapper, so callers pass the bare
		// label. Text that is already wrapped gets wrapped a second time.
		super.setContentDescription(context.getString(R.string.tab_label_content_description, contentDescription))
	}

	/**
	 * TalkBack announces the role from this name. The widget is read as a tab but keeps radio
	 * button checked behaviour.
	 */
	override fun getAccessibilityClassName(): CharSequence {
		return TabItem::class.java.name
	}
}
