/*
 * Handles AppBar events by ignoring them. The single companion instance is shared, so no handler
 * is allocated per use.
 */
package com.landelin.reusuableui.widget

internal class PreviewAddressesToolBarEvents : (AppBarEvents) -> Unit {

    override operator fun invoke(ev: AppBarEvents) {
    }

    companion object {
        val instance = PreviewAddressesToolBarEvents()
    }
}
