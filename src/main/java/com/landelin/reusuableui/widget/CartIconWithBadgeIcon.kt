/*
 * Draws the shopping cart icon as an object of the composable function type taking a BoxScope, so
 * it can go wherever a box content lambda is expected.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.landelin.reusuableui.R

internal class CartIconWithBadgeIcon(
    private val context: Context
) :
    @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // The Context only resolves the accessibility description, and boxScope is not used.
        Icon(
            painter = painterResource(id = R.drawable.ic_shopping_cart),
            contentDescription = context.getString(R.string.cd_shopping_cart)
        )

    }
}
