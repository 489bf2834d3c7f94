/*
 * Reads sneaker release content through CatalogueGraph against the rule's back end. It covers the
 * release of the day with its reservation state, the calendar of launched releases, and the result
 * when the back end cannot be reached. The reservation feature flag is switched on between two
 * reads on the same graph, so the state follows the flags at the time of each read.
 */
package com.landelin.repositories.catalogue

import com.landelin.repositories.BackendRule
import com.landelin.repositories.sneaker.SneakerCardReservationState
import com.landelin.repositories.sneaker.models.SneakerReleaseBaseProductModel.SneakerReleaseReservationProductModel
import com.landelin.repositories.sneaker.models.SneakerReleaseResponseStatus
import com.landelin.testing.TestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SneakerReleaseRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CatalogueGraph(backend) }

    @After fun close() = graph.close()

    @Test
    fun upcomingDrawAndLaunchedCalendar() {
        // The cast fails the test unless releases were found, and the day must hold exactly one
        // release, which must be a reservation product.
        val status = graph.run { graph.sneakerReleases.getSneakerReleaseContent() } as SneakerReleaseResponseStatus.HasSneakerRelease
        val upcoming = status.todaySneakerReleases.single() as SneakerReleaseReservationProductModel
        assertEquals("Nike Air Jordan 1 Low G Golf Shoes", upcoming.title)
        // With no flag set, the reservation card reports the feature as disabled.
        assertEquals(SneakerCardReservationState.FeatureDisabled, upcoming.reservationState)
        assertEquals("23NAJ1LGGS028", upcoming.reservationEcode)
        // Launched releases, newest launch first.
        assertEquals(listOf("Ecco", "Adidas", "FootJoy"), status.calendarSneakerReleases.map { it.brand })

        // Turning the flag on with no other change moves the same release's state to opened.
        graph.featureFlags("""{"product_reservations": true}""")
        val open = graph.run { graph.sneakerReleases.getSneakerReleaseContent() } as SneakerReleaseResponseStatus.HasSneakerRelease
        assertEquals(SneakerCardReservationState.Opened, (open.todaySneakerReleases.single() as SneakerReleaseReservationProductModel).reservationState)
    }

    @Test
    fun noCalendarWithoutTheBackEnd() {
        // With the server stopped the request cannot succeed, and the repository answers with the
        // no-release status instead of throwing.
        backend.server.stop()
        assertEquals(SneakerReleaseResponseStatus.NoSneakerReleaseAvailable, graph.run { graph.sneakerReleases.getSneakerReleaseContent() })
    }
}
