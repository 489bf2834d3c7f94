/*
 * Checks the content repository from CatalogueGraph against BackendRule's back end: home content,
 * promo schedules, pinned content behind a feature flag, and header images. Each flow is read once
 * with first(), and every call goes through graph.run so main-looper work completes. One test
 * stops the server partway through to show what stays stored and what turns into an error.
 */
package com.landelin.repositories.catalogue

import com.landelin.repositories.BackendRule
import com.landelin.repositories.content.model.HomeContentState
import com.landelin.repositories.content.model.HomrImageState
import com.landelin.testing.TestApplication
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ContentRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CatalogueGraph(backend) }

    @After fun close() = graph.close()

    @Test
    fun homeContentFeaturesTheStoryAheadOfTheHeroes() {
        // The featured story comes back apart from the list, which holds a single hero.
        val home = graph.run { graph.content.getHomeContent().first() } as HomeContentState.HasContent
        assertEquals("Featured", home.featuredContent!!.headline)
        assertEquals(listOf("Top rated gear"), home.content.map { it.headline })
        assertTrue(home.content.single().finalImageUrl.contains("/images/"))
        assertEquals("Shop Now", home.content.single().cta1!!.ctaText)
    }

    @Test
    fun promoSchedulesAreStoredForCartCookies() {
        graph.run { graph.content.fetchPromoSchedules() }
        val cookies = graph.run { backend.datastore.getCookiesWithPromoSchedules() }
        // The cookie string is also passed as the message, so a failed check prints what was
        // actually stored.
        assertTrue(cookies, cookies.contains("PromoId-all=90001"))
        assertTrue(cookies, cookies.contains("authPromoId-loggedIn=90003"))

        // With the back end gone the stored schedules stay, and content is an error.
        backend.server.stop()
        graph.run { graph.content.fetchPromoSchedules() }
        // Compared with the string captured before the server stopped, so a failed fetch must
        // leave the stored schedules untouched.
        assertEquals(cookies, graph.run { backend.datastore.getCookiesWithPromoSchedules() })
        val offline = graph.run { graph.content.getHomeContent().first() }
        // Either error state is accepted once the back end is gone.
        assertTrue(offline.toString(), offline == HomeContentState.ApiError || offline == HomeContentState.NetworkError)
    }

    @Test
    fun pinnedContentOnlyWithTheFlag() {
        // Without the flag the result is empty even for a page that has cards.
        assertEquals(emptyList<Any>(), graph.run { graph.content.getHomrPinnedContent("Top Picks") })
        graph.featureFlags("""{"pinned_content": true}""")
        val cards = graph.run { graph.content.getHomrPinnedContent("Top Picks") }
        // The cards come back in position order, 0 then 1.
        assertEquals(listOf(0, 1), cards.map { it.position })
        assertEquals("10% off orders of \$100 or more", cards[0].headline)
        assertEquals("Use code GREENS25", cards[1].subhead)
        assertEquals("/promo/SWING10", cards[0].ctas.single().ctaLink)
        // Even with the flag on, a null page name gives an empty list.
        assertEquals(emptyList<Any>(), graph.run { graph.content.getHomrPinnedContent(null) })
    }

    @Test
    fun unknownPagesAreApiErrors() {
        assertEquals(HomrImageState.ApiError, graph.run { graph.content.getHeaderImage("no-such-page").first() })
    }
}
