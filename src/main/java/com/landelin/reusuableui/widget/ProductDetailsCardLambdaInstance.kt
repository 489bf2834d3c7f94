/*
 * Supplies the card's label content: a white, upper-cased title string drawn in the app's button
 * text style.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Upper-cased button label of the product details card.
 */
public object ProductDetailsCardLambdaInstance {
	/**
	 * The RowScope receiver means this runs only as a Row-scoped content slot.
	 */
	public val instance: @Composable() RowScope.() -> Unit = @Composable {
		// Kotlin's uppercase() is locale-invariant, so the casing does not follow the device
		// locale.
		Text(text = stringResource(id = R.string.contact_info_popup_title).uppercase(), color = colorResource(id
				= R.color
				.white),
			style = appFonts.buttonTextStyle())
	}
}
