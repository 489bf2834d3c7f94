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

    override fun onNavigationItemReselected(item: MenuItem) {
        activity.homeViewModel.trackTabSelection(item.itemId)
        when(item.itemId) {
            R.id.navigation_account -> {
                navHostFragment.navController.run {
                    // The account tab's root depends on login state, so a reselect returns to
                    // account or authentication accordingly.
                    val startDestinationId = if (activity.authenticationRepository.isLoggedIn()) {
                        R.id.account
                    } else {
                        R.id.authentication
                    }
                    popBackStack(startDestinationId, false)
                }
            }
            R.id.navigation_cart -> {
                // popUpTo with inclusive = true removes the existing cart entry, so navigate
                // pushes a fresh copy rather than stacking a second one.
                navHostFragment.navController.navigate(R.id.navigation_cart, null, navOptions {
                    popUpTo(R.id.cartFragment, { inclusive = true })
                })
            }
            R.id.navigation_home -> {
                navHostFragment.navController.popBackStack(R.id.home, false)
            }
            R.id.navigation_more -> {
                // Any fragment back stack means popping to moreFragments is enough.
                if (navHostFragment.childFragmentManager.backStackEntryCount > 0) {
                    navHostFragment.navController.popBackStack(R.id.moreFragments, false)
                } else {
                    // Nothing on the back stack: reset the navigation graph
                    navHostFragment.navController.graph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph)
                }
            }
        }
    }
}
