package com.landelin.golfgalaxy

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.google.android.material.navigation.NavigationBarView

/**
 * Handles selection and reselection of the bottom navigation items in [HomeActivity].
 */
class HomeNavigationListener(
    val activity: HomeActivity,
    val navHostFragment: NavHostFragment
) : NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
    /**
     * The bar calls this before it changes its own selection, so selectedItemId is still the old
     * tab here. The checks below skip navigation when the tapped id already matches it.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.homeViewModel.trackTabSelection(item.itemId)

        when (item.itemId) {
            R.id.navigation_account, R.id.navigation_cart, R.id.navigation_more -> {
                if (item.itemId != activity.activityHomeBinding.bottomNav.selectedItemId) {
                    // The cart tab opens afresh on the current cart: the screens (and view models) it was left on
                    // are dropped, not restored.
                    if (item.itemId == R.id.navigation_cart) navHostFragment.navController.clearBackStack(R.id.navigation_cart)
                    activity.listener(item)
                }
            }
            R.id.navigation_home -> {
                if (item.itemId != activity.activityHomeBinding.bottomNav.selectedItemId) {
                    activity.listener(item)
                    // After showing home, drop everything stacked above R.id.home; inclusive =
                    // false keeps home itself.
                    navHostFragment.navController.popBackStack(R.id.home, false)
                }
            }
        }
        // Returning true always accepts the tap, so the bar marks the item as selected.
        return true
    }

    /** The shop tab's screens stack in its own host (ShopContainerFragment's): back to its first screen there. */
    private fun popShopToRoot() {
        val shop = navHostFragment.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.shop_nav_host)
        (shop as? NavHostFragment)?.navController?.run { popBackStack(graph.startDestinationId, false) }
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        activity.homeViewModel.trackTabSelection(item.itemId)
        when(item.itemId) {
            R.id.navigation_account -> {
                // The account tab's root (AccountFragment) shows the guest or the signed-in
                // landing itself, whatever the login state.
                navHostFragment.navController.popBackStack(R.id.accountFragment, false)
            }
            R.id.navigation_cart -> {
                // popUpTo with inclusive = true removes the existing cart tab, so navigate
                // pushes a fresh copy rather than stacking a second one.
                navHostFragment.navController.navigate(R.id.navigation_cart, null, navOptions {
                    popUpTo(R.id.navigation_cart, { inclusive = true })
                })
            }
            R.id.navigation_home -> {
                navHostFragment.navController.popBackStack(R.id.home, false)
                popShopToRoot()
            }
            R.id.navigation_more -> {
                // Any fragment back stack means popping to the scheduler's first screen is enough.
                if (navHostFragment.childFragmentManager.backStackEntryCount > 0) {
                    navHostFragment.navController.popBackStack(R.id.schedulerContentFragment, false)
                } else {
                    // Nothing on the back stack: reset the navigation graph
                    navHostFragment.navController.graph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph)
                }
            }
        }
    }
}
