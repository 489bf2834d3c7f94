/*
 * Each invoke forwards exactly one call to the stored onClick.
 */
package com.landelin.reusuableui.widget

internal class IconViewOnClick(
    private val onClick: () -> Unit
) : (() -> Unit) {

    override fun invoke() {
        onClick()
    }
}
