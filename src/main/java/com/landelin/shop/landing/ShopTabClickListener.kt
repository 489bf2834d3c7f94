/*
 * Routes shop tab taps by the click type fixed at construction. Type 0 navigates to the favorites
 * deep link, types 1 and 2 both call authenticateUser, and any other value logs an analytics
 * action before navigating to the sneaker releases deep link.
 */
package com.landelin.shop.landing

import android.view.View
import androidx.navigation.fragment.findNavController
import com.landelin.core.extensions.navigateToDeepLink

class ShopTabClickListener(
	private val fragment: ShopTabFragment,
	private val clickType: Int
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (clickType) {
			// Favorites
			0 -> {
				fragment.findNavController().navigate(fragment.deepLinkNavigation.favoritesUrl(true))
			}
			// Both of these require a signed-in user
			1 -> fragment.authenticateUser()
			2 -> fragment.authenticateUser()
			// View all sneaker releases
			else -> {
				fragment.analyticsManager.clickAction("Home_SneakerReleases_ViewAll")
				fragment.findNavController().navigateToDeepLink(fragment.deepLinkNavigation.sneakerReleasesDeepLink(), false)
			}
		}
	}
}
