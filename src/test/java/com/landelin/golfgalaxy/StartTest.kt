/*
 * Each test starts the app through its own AppStart and checks where the launch lands: onboarding
 * when returningUser() is not called, otherwise HomeActivity with its bottom tab bar. The use
 * block closes each AppStart at the end of its test. returningUser() has to come before start(),
 * because the launch routes on the state that call sets up.
 */
package com.landelin.golfgalaxy

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landelin.shop.pdp.fragment.ProductDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.landelin.testing.AppTestRunner

/** The app's start: the launcher's splash routes by the flags that onboarding stores. */
@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun firstTimeUserIsSentToOnboarding() = AppStart().use { start ->
        assertEquals(OnBoardingActivity::class.java, start.start().javaClass)
    }

    @Test
    fun returningUserLandsOnHomeWithTheTabBar() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        assertEquals(HomeActivity::class.java, home.javaClass)
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(View.VISIBLE, tabs.visibility)
        // At least four tabs are expected, matching the four destinations that
        // eachTabShowsItsScreen selects.
        assertTrue(tabs.menu.size() >= 4)
    }

    @Test
    fun aProductLinkOpensTheProductPage() = AppStart("https://golfgalaxy.localhost/p/titleist-driver/24TQD001").use { start ->
        start.returningUser()
        val home = start.start()
        assertEquals(HomeActivity::class.java, home.javaClass)
        assertEquals(ProductDetailsFragment::class.java, start.shownScreen(home)?.javaClass)
    }

    @Test
    fun eachTabShowsItsScreen() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Home is selected last, so the collected names end with the shop tab. settle() after each
        // selection lets the switch finish before shownScreen reads it, so each name lines up with
        // the expected list by position.
        val shown = listOf(R.id.navigation_cart, R.id.navigation_account, R.id.navigation_more, R.id.navigation_home).map { tab ->
            tabs.selectedItemId = tab
            start.settle()
            start.shownScreen(home)?.javaClass?.simpleName
        }
        assertEquals(listOf("CartFragment", "GuestAccountFragment", "ServiceSchedulerFragment", "ShopTabFragment"), shown)
    }

    @Test
    fun theShopTabsFavoritesButtonOpensTheFavoriteLists() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        // The button's id comes from the shop module's R, not the app's, because the shop tab's
        // layout holds it.
        home.findViewById<View>(com.landelin.shop.R.id.favoritesButton).performClick()
        start.settle()
        assertEquals("FavoriteListsLandingFragment", start.shownScreen(home)?.javaClass?.simpleName)
    }
}
