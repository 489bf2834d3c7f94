/*
 * Checks the deeplink manager and the navigation helpers that CoreModule builds, against the
 * golfgalaxy.localhost domain. validateUrl returns either its input unchanged or the empty string.
 * setCurrentUrl stores a URL that getDeepLinkData then classifies, and DeepLinkNavigation builds
 * URLs whose query parameters are read back one by one.
 */
package com.landelin.core.deeplink

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.landelin.core.di.CoreModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val module = CoreModule()
    private val resources = module.getResourceProvider(app)
    private val manager = module.getDeeplinkManager(module.getDeeplinkIntegrator(app), resources)

    @Test
    fun acceptsOnlyLinksOfTheConfiguredDomain() {
        val product = "https://golfgalaxy.localhost/p/detail?eCode=20GGX"
        // An accepted link comes back exactly as given, query included. A refusal is the empty
        // string, not null, whether the host, the scheme or the shape is wrong.
        assertEquals(product, manager.validateUrl(product))
        assertEquals("http://golfgalaxy.localhost", manager.validateUrl("http://golfgalaxy.localhost"))
        assertEquals("", manager.validateUrl("https://elsewhere.example/p/detail"))
        assertEquals("", manager.validateUrl("ftp://golfgalaxy.localhost/p/detail"))
        // a query straight after the domain, with no path, is refused
        assertEquals("", manager.validateUrl("https://golfgalaxy.localhost?x=1"))
    }

    @Test
    fun deepLinkDataCarriesTheRecognisedPath() {
        // The scheme and host are stripped and the path keeps its query, so the product link
        // becomes /p/detail?eCode=20GGX with no analytics part.
        manager.setCurrentUrl("https://golfgalaxy.localhost/p/detail?eCode=20GGX")
        assertEquals(
            DeepLinkData.DeeplinkUrlWithoutAnalytics(sanitizedDeepLinkUrl = "/p/detail?eCode=20GGX"),
            manager.getDeepLinkData()
        )
        // A path under /shortcut/ is classed separately and reduced to the segment after it, so
        // /shortcut/cart gives cart.
        manager.setCurrentUrl("https://golfgalaxy.localhost/shortcut/cart")
        val shortcut = manager.getDeepLinkData()
        assertTrue(shortcut is DeepLinkData.DeeplinkUrlForShortcuts)
        assertEquals("cart", (shortcut as DeepLinkData.DeeplinkUrlForShortcuts).sanitizedDeepLinkUrl)
    }

    @Test
    fun navigationFillsTemplatesInOrder() {
        val navigation = module.getDeepLinkNavigation(resources)
        val url = DeepLinkNavigation.productDetailUrl(
            navigation, eCode = "20GGX", selectedSwatchColor = "Red",
            recommendationUrl = "https://golfgalaxy.localhost/r?recid=77"
        )
        // Passed values appear verbatim. selectedSku was not passed, so it is present but empty.
        // isRecommendedProduct reads false, and recommendedProductId takes the recid value 77 from
        // the recommendation URL's own query.
        assertEquals("20GGX", url.getQueryParameter("eCode"))
        assertEquals("Red", url.getQueryParameter("selectedSwatchColor"))
        assertEquals("false", url.getQueryParameter("isRecommendedProduct"))
        assertEquals("", url.getQueryParameter("selectedSku"))
        assertEquals("77", url.getQueryParameter("recommendedProductId"))
        // Only the keyword and the false brand flag are checked here, not the second argument
        // cat-9.
        val list = DeepLinkNavigation.productListUrl(navigation, "putter", "cat-9")
        assertEquals("putter", list.getQueryParameter("searchKeyWord"))
        assertEquals("false", list.getQueryParameter("isBrandSelected"))
    }
}
