package com.landelin.core.extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.landelin.core.R

fun Fragment.navigateSafely(directions: NavDirections) {
    val actionId = findNavController().currentDestination?.id
    // The view tag remembers the destination this fragment was shown for
    val tag = view?.getTag(R.id.tag_navigation_destination) ?: actionId
    // Navigates only while the current destination is still the one first recorded, so a second
    // call after navigation is ignored.
    if (actionId == tag) {
        view?.setTag(R.id.tag_navigation_destination, tag)
        findNavController().navigate(
            resId = directions.actionId, args = directions.arguments, navOptions = null
        )
    }
}


fun Fragment.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", requireActivity().packageName, null)
    intent.data = uri
    startActivity(intent)
}

fun NavController.navigateToBackstack(
    uri: Uri, clearBackStack: Boolean
) {
    val options = navOptions {
        if (clearBackStack) {
            // This pops the NavController right away while the options are built; it is not a
            // navigation option.
            popBackStack()
        }
        launchSingleTop = true
        // Without inclusive, the start destination stays in the stack beneath the new one.
        popUpTo(graph.findStartDestination().id) {
        }
    }
    // launchSingleTop stops a second copy being pushed when the target is already on top.
    navigate(NavDeepLinkRequest(uri, null, null), options)
}

/**
 * Navigates with [directions] from this fragment's NavController.
 */
fun Fragment.navigateTo(directions: NavDirections) {
    findNavController().navigate(directions)
}

/**
 * Opens the in-app destination of a deep link. With [isClearSelectedStore] the link carries
 * clearSelectedStore=true; with [replaceCurrent] the current destination leaves the back stack.
 */
fun NavController.navigateToDeepLink(
    url: String,
    isClearSelectedStore: Boolean = false,
    replaceCurrent: Boolean = false,
) {
    var uri = Uri.parse(url)
    if (isClearSelectedStore) {
        uri = uri.buildUpon().appendQueryParameter("clearSelectedStore", "true").build()
    }
    val current = currentDestination?.id
    val options = navOptions {
        launchSingleTop = true
        if (replaceCurrent && current != null) {
            popUpTo(current) { inclusive = true }
        }
    }
    navigate(NavDeepLinkRequest(uri, null, null), options)
}

/** The same deep-link navigation for a [uri] that DeepLinkNavigation built. */
fun NavController.navigateToDeepLink(
    uri: Uri,
    isClearSelectedStore: Boolean = false,
    replaceCurrent: Boolean = false,
) = navigateToDeepLink(uri.toString(), isClearSelectedStore, replaceCurrent)
