/*
 * Handles snackbar actions: a View action opens the favorites screen through the fragment's deep
 * link navigation, and any other value is ignored.
 */
package com.landelin.moderncart.fragment

import androidx.navigation.fragment.findNavController
import com.landelin.reusuableui.widget.SnackAction

class ModernCartFragmentOnViewCreatedAction(
    val fragment: ModernCartFragment
) : Function1<Any?, Unit> {
    override fun invoke(snackBarAction: Any?) {
        when (snackBarAction) {
            is SnackAction.View -> {
                fragment.findNavController().navigate(fragment.deepLinkNavigation.favoritesUrl(true))
            }
        }
    }
}
