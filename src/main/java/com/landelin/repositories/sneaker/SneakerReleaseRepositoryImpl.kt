/*
 * Builds the sneaker release screen state by fetching the user's product reservations and the
 * release feed concurrently, turning each release DTO into a display model, and splitting the
 * models into two sorted lists. Each standard release DTO is matched to a reservation by event
 * code. It is then given a reservation card state that depends on the product reservation feature
 * flag, its sold-out status and its first call to action. Launch date and time strings are parsed
 * in the device time zone to decide whether an item has launched and to produce display text.
 * Priority numbers derived from the category, brand and gender strings feed the sort order.
 */
package com.landelin.repositories.sneaker

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.models.SneakerReleaseFormattedDateModel
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.productreservation.ProductReservationState
import com.landelin.repositories.productreservation.model.domain.ReservationDetailsModel
import com.landelin.repositories.sneaker.models.SneakerReleaseBaseProductDTO
import com.landelin.repositories.sneaker.models.SneakerReleaseBaseProductModel
import com.landelin.repositories.sneaker.models.SneakerReleaseResponseStatus
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds no mutable state of its own; every call reads the device zone and the current clock
 * afresh, so results depend on when and where they are computed.
 */
class SneakerReleaseRepositoryImpl(
    private val sneakerReleaseService: SneakerReleaseService,
    private val deviceInformationManager: DeviceInformationManager,
    private val productReservationRepository: ProductReservationRepository,
    private val featureFlagRepository: FeatureFlagRepository,
) : SneakerReleaseRepository {

    /**
     * Parse pattern for the combined feed value "date time", used for both launch and reservation
     * start; it is a 24-hour clock, so "18:30" parses but "6:30 PM" fails and the item then counts
     * as not launched.
     */
    private val launchDateTimePattern = "yyyy-MM-dd HH:mm"
    /**
     * Used to format today's date in the device zone, which is compared as text against the raw
     * launchDate string from the feed.
     */
    private val launchDatePattern = "yyyy-MM-dd"

    /**
     * Passes the service result straight through with no mapping or error handling here.
     */
    override suspend fun fetchReleaseCalendar(): Any? = sneakerReleaseService.fetchReleaseCalendar()

    /**
     * Returns NoSneakerReleaseAvailable when the feed is not a success or yields no models;
     * otherwise returns HasSneakerRelease, where one of the two lists can still be empty after
     * filtering.
     */
    override suspend fun getSneakerReleaseContent(): SneakerReleaseResponseStatus = coroutineScope {
        // Both requests start at once inside coroutineScope; if either throws, the scope cancels
        // the other and the exception leaves this method.
        val productReservationsDeferred = async { productReservationRepository.getReservations() }
        val sneakerReleasesResponseDeferred = async { sneakerReleaseService.getSneakerReleasesResponse() }

        // Any reservations state other than HasProductReservations becomes null, so no release is
        // then paired with a reservation.
        val possibleProductReservations =
            productReservationsDeferred.await() as? ProductReservationState.HasProductReservations
        val sneakerReleasesResponse = sneakerReleasesResponseDeferred.await()

        val sneakerReleaseProductModels: MutableList<SneakerReleaseBaseProductModel> =
            mutableListOf()
        var sneakerReleaseResponseStatus: SneakerReleaseResponseStatus =
            SneakerReleaseResponseStatus.NoSneakerReleaseAvailable

        // Any non-success response skips building entirely and keeps the default status.
        if (sneakerReleasesResponse is APIResponse.Success) {
            // Each response contributes either its sneakerRelease items or, only when that list is
            // null or empty, its marketing cards, never both.
            sneakerReleasesResponse.data?.takeIf { it.isNotEmpty() }?.forEach { response ->
                val sneakerReleaseResponseDTOs = response.content?.sneakerRelease
                if (!sneakerReleaseResponseDTOs.isNullOrEmpty()) {
                    sneakerReleaseResponseDTOs.forEach { sneakerReleaseResponseDTO ->

                        val eventCode =
                            sneakerReleaseResponseDTO.reservationDetails?.firstOrNull()?.reservationEcode
                        // Pairs the release with the first user reservation whose eCode equals the
                        // release's first reservation ecode; later reservation detail entries on
                        // the DTO are not considered.
                        val reservation = possibleProductReservations?.reservations?.firstOrNull {
                            it.eCode == eventCode
                        }

                        sneakerReleaseProductModels.add(
                            sneakerReleaseResponseDTO.toProductModel(reservation)
                        )
                    }
                } else {
                    // Marketing cards never carry a reservation, hence the null passed to
                    // toProductModel below.
                    val marketingSneakerReleaseResponseDTOs =
                        response.content?.calendarMarketingCard
                    if (!marketingSneakerReleaseResponseDTOs.isNullOrEmpty()) {
                        marketingSneakerReleaseResponseDTOs.forEach { sneakerReleaseResponseDTO ->
                            sneakerReleaseProductModels.add(
                                sneakerReleaseResponseDTO.toProductModel(null)
                            )
                        }
                    }
                }
            }
        }

        if (sneakerReleaseProductModels.isNotEmpty()) {
            // Releases still to come, plus those that launched today
            var upcomingSneakerList = sneakerReleaseProductModels
                .filter { sneakerReleaseProductModel ->
                    !sneakerReleaseProductModel.isLaunched || (sneakerReleaseProductModel.launchDate
                        ?: "") == ZonedDateTime
                        .now(deviceInformationManager.getZoneId())
                        .format(DateTimeFormatter.ofPattern(launchDatePattern))
                }
            // Keys apply in order: launched-today items come before upcoming ones, standard and
            // reservation cards before marketing, then lower brand and category numbers first. The
            // last key compares strings: launched items by the yyyy-MM-dd date alone, upcoming
            // ones by "date time", which sorts chronologically for zero-padded values, e.g.
            // "09:00" before "18:30" on the same day.
            upcomingSneakerList = upcomingSneakerList.sortedWith(
                compareBy(
                    {
                        if (it.isLaunched) 0 else 1
                    },
                    {
                        if (it is SneakerReleaseBaseProductModel.SneakerReleaseMarketingProductModel) 1 else 0
                    },
                    {
                        it.brandPriority
                    },
                    {
                        it.categoryPriority
                    },
                    {
                        if (it.isLaunched) {
                            it.launchDate
                        } else {
                            "${it.launchDate} ${it.launchTime}"
                        }
                    },
                )
            )

            // Keeps only launched items, newest "date time" first, so launched-today items appear
            // here as well as in the upcoming list. Ties on the same date and time put marketing
            // last, then order by brand and category priority.
            val calendarSneakerReleaseProductModels = sneakerReleaseProductModels.filter {
                it.isLaunched
            }.sortedWith(
                compareByDescending<SneakerReleaseBaseProductModel> { sneakerReleaseProductModel ->
                    "${sneakerReleaseProductModel.launchDate} ${sneakerReleaseProductModel.launchTime}"
                }.thenBy {
                    if (it is SneakerReleaseBaseProductModel.SneakerReleaseMarketingProductModel) 1 else 0
                }.thenBy {
                    it.brandPriority
                }.thenBy {
                    it.categoryPriority
                }
            )
            sneakerReleaseResponseStatus = SneakerReleaseResponseStatus.HasSneakerRelease(
                todaySneakerReleases = upcomingSneakerList,
                calendarSneakerReleases = calendarSneakerReleaseProductModels,
            )
        }

        sneakerReleaseResponseStatus
    }

    /**
     * The reservationDetails parameter is the user's matched reservation, while
     * this.reservationDetails is the DTO's own list; the code below uses both, and they are not
     * interchangeable.
     */
    private fun SneakerReleaseBaseProductDTO.toProductModel(
        reservationDetails: ReservationDetailsModel?,
    ): SneakerReleaseBaseProductModel {
        return when (this) {
            is SneakerReleaseBaseProductDTO.SneakerReleaseStandardProductDTO -> {

                // Date and time are joined with a space to fit launchDateTimePattern; the result
                // drives isLaunched and the formatted date and time on the model.
                val launchDateMetadata = formatLaunchDate(
                    dateString = "$launchDate $launchTime",
                    zoneId = deviceInformationManager.getZoneId(),
                    pattern = launchDateTimePattern,
                )

                var sneakerCardReservationState: SneakerCardReservationState =
                    SneakerCardReservationState.Unknown

                // Only releases carrying a reservation ecode get a reservation card state
                if (this.reservationDetails?.firstOrNull()?.reservationEcode != null) {
                    // With the flag on, an entry id on the matched reservation gives Entered.
                    // Otherwise an unsold item with no CTA, or whose first CTA has an empty title
                    // and link, gives OpeningSoon. A first title exactly "Enter" (case-sensitive)
                    // gives Opened, and anything else, including sold out, stays Unknown.
                    if (featureFlagRepository.isProductReservationEnabled()) {
                        sneakerCardReservationState = if (reservationDetails?.hasEntryId == true) {
                            SneakerCardReservationState.Entered
                        } else if (!soldOut) {
                            if (cta.isNullOrEmpty() || (cta.firstOrNull()?.linkTitle
                                    .isNullOrEmpty() && cta.firstOrNull()?.link.isNullOrEmpty())
                            ) {
                                SneakerCardReservationState.OpeningSoon
                            } else if (cta.firstOrNull()?.linkTitle.equals("Enter")) {
                                SneakerCardReservationState.Opened
                            } else {
                                SneakerCardReservationState.Unknown
                            }
                        } else {
                            SneakerCardReservationState.Unknown
                        }
                    } else {
                        // With the flag off, an unsold item whose CTA list is empty, or whose
                        // first title is exactly "Enter" or "Closed", becomes FeatureDisabled and
                        // so still builds a reservation model below; anything else stays Unknown.
                        sneakerCardReservationState = if (!soldOut) {
                            if (cta.isNullOrEmpty()) {
                                SneakerCardReservationState.FeatureDisabled
                            } else if (cta.firstOrNull()?.linkTitle.equals("Enter")) {
                                SneakerCardReservationState.FeatureDisabled
                            } else if (cta.firstOrNull()?.linkTitle.equals("Closed")) {
                                SneakerCardReservationState.FeatureDisabled
                            } else {
                                SneakerCardReservationState.Unknown
                            }
                        } else {
                            SneakerCardReservationState.Unknown
                        }
                    }
                }

                // Unknown decides the model type: any other state yields a reservation model
                // carrying the state, the ecode and the formatted reservation start, while Unknown
                // gives a plain standard model with the same shared fields.
                return if (sneakerCardReservationState != SneakerCardReservationState.Unknown) {
                    // Reservation start is parsed with the same pattern and device zone as the
                    // launch, so its text has the same month-day and time-with-ET form.
                    val reservationDeliveryDateMetadata = this.reservationDetails?.firstOrNull()?.let {
                        formatLaunchDate(
                            dateString = "${it.reservationStartDate} ${it.reservationStartTime}",
                            zoneId = deviceInformationManager.getZoneId(),
                            pattern = launchDateTimePattern,
                        )
                    }

                    SneakerReleaseBaseProductModel.SneakerReleaseReservationProductModel(
                        title = title,
                        category = category,
                        image = image,
                        brand = brand,
                        launchDate = launchDate,
                        launchTime = launchTime,
                        gender = gender,
                        price = price,
                        soldOut = soldOut,
                        requiresNikeMemberAccess = requiresNikeMemberAccess ?: false,
                        cta = cta,
                        isLaunched = launchDateMetadata?.isLaunched ?: false,
                        formattedDate = launchDateMetadata?.launchDate,
                        formattedTime = launchDateMetadata?.launchTime?.uppercase(Locale.ROOT),
                        categoryPriority = getCategoryId(category),
                        brandPriority = getBrandId(brand),
                        genderPriority = getGenderId(gender),
                        reservationState = sneakerCardReservationState,
                        reservationStartDateTime = "${reservationDeliveryDateMetadata?.launchDate} ${reservationDeliveryDateMetadata?.launchTime}",
                        reservationEcode = this.reservationDetails?.firstOrNull()?.reservationEcode,
                    )
                } else {
                    SneakerReleaseBaseProductModel.SneakerReleaseStandardProductModel(
                        title = title,
                        category = category,
                        image = image,
                        brand = brand,
                        launchDate = launchDate,
                        launchTime = launchTime,
                        gender = gender,
                        price = price,
                        soldOut = soldOut,
                        requiresNikeMemberAccess = requiresNikeMemberAccess ?: false,
                        cta = cta,
                        isLaunched = launchDateMetadata?.isLaunched ?: false,
                        formattedDate = launchDateMetadata?.launchDate,
                        formattedTime = launchDateMetadata?.launchTime?.uppercase(Locale.ROOT),
                        categoryPriority = getCategoryId(category),
                        brandPriority = getBrandId(brand),
                        genderPriority = getGenderId(gender),
                    )
                }
            }

            is SneakerReleaseBaseProductDTO.SneakerReleaseMarketingProductDTO -> {
                // Marketing cards are dated the same way, so they filter and sort alongside
                // product cards by the same isLaunched and priority rules.
                val launchDateMetadata = formatLaunchDate(
                    dateString = "$launchDate $launchTime",
                    zoneId = deviceInformationManager.getZoneId(),
                    pattern = launchDateTimePattern,
                )

                // Only the first visual asset is kept, wrapped in a single-item list; a null or
                // empty asset list gives null.
                SneakerReleaseBaseProductModel.SneakerReleaseMarketingProductModel(
                    category = category,
                    brand = brand,
                    launchDate = launchDate,
                    launchTime = launchTime,
                    gender = gender,
                    cta = cta,
                    isLaunched = launchDateMetadata?.isLaunched ?: false,
                    formattedDate = launchDateMetadata?.launchDate,
                    formattedTime = launchDateMetadata?.launchTime?.uppercase(Locale.ROOT),
                    categoryPriority = getCategoryId(category),
                    brandPriority = getBrandId(brand),
                    genderPriority = getGenderId(gender),
                    headline = headline,
                    subHeadline = subHeadline,
                    visualAssets = visualAssets?.firstOrNull()?.let { listOf(it) },
                )
            }
        }
    }

    /**
     * Lower numbers sort first. Matching is exact and case-sensitive, so "Running" gives 3, but
     * "running" or null gives 9.
     */
    private fun getCategoryId(category: String?): Int {
        return when {
            category.equals("Basketball") -> 1
            category.equals("Lifestyle") -> 2
            category.equals("Running") -> 3
            category.equals("Training") -> 4
            category.equals("Soccer") -> 5
            category.equals("Football") -> 6
            category.equals("Baseball") -> 7
            category.equals("Lacrosse") -> 8
            else -> 9
        }
    }

    /**
     * Twenty exact, case-sensitive brand strings map to 1 through 20 in the listed order; any
     * other value, including null, gives 21 and sorts after all of them when the earlier sort keys
     * tie.
     */
    private fun getBrandId(brand: String?): Int {
        return when {
            brand.equals("Air Jordan") -> 1
            brand.equals("Jordan") -> 2
            brand.equals("Nike") -> 3
            brand.equals("adidas") -> 4
            brand.equals("adidas Originals") -> 5
            brand.equals("Under Armour") -> 6
            brand.equals("Hoka ONE ONE") -> 7
            brand.equals("Brooks") -> 8
            brand.equals("ASICS") -> 9
            brand.equals("PUMA") -> 10
            brand.equals("Vans") -> 11
            brand.equals("New Balance") -> 12
            brand.equals("Reebok") -> 13
            brand.equals("Columbia") -> 14
            brand.equals("crocs") -> 15
            brand.equals("Cole Haan") -> 16
            brand.equals("Saucony") -> 17
            brand.equals("Moolah Kicks") -> 18
            brand.equals("Senda") -> 19
            brand.equals("Mizuno") -> 20
            else -> 21
        }
    }

    /**
     * Follows the same scheme as the other priorities: four values map to 1 through 4 and anything
     * else to 5. The result is stored on the model, but neither sort in this class reads it.
     */
    private fun getGenderId(gender: String?): Int {
        return when {
            gender.equals("Men") -> 1
            gender.equals("Women") -> 2
            gender.equals("Youth") -> 3
            gender.equals("Unisex") -> 4
            else -> 5
        }
    }

    /**
     * Returns null only for a null, empty or "null" input; a string that fails to parse still
     * yields a model, with isLaunched false.
     */
    private fun formatLaunchDate(
        dateString: String?,
        zoneId: ZoneId,
        pattern: String,
    ): SneakerReleaseFormattedDateModel? {
        // Missing values may arrive as the literal text "null"
        if (dateString.isNullOrEmpty() || dateString == "null") {
            return null
        } else {
            // runCatching turns a parse failure into a null dateTime instead of an exception, so
            // one bad feed value does not fail the whole list.
            val dateTime: ZonedDateTime? = runCatching {
                val formatter = DateTimeFormatter.ofPattern(pattern, Locale.US)
                return@runCatching LocalDateTime
                    .parse((dateString).uppercase(Locale.ROOT), formatter)
                    .atZone(zoneId)
            }.getOrNull()

            val currentDateTime = ZonedDateTime.now(zoneId)

            // Launched means strictly before now: a launch at 18:30 in the device zone counts as
            // launched once the clock passes 18:30, and an unparseable value never does.
            val isLaunched = dateTime?.isBefore(currentDateTime) ?: false

            // The time is rendered on a 12-hour clock, e.g. 18:30 becomes "6:30 PM ET" under an
            // English default locale once the caller uppercases it; the ET suffix is fixed text.
            val launchTime: String = "${dateTime?.format(timeFormatter) ?: ""} ET"

            // Gives the abbreviated month name followed by the day without a leading zero, using
            // the default locale.
            val launchDate: String = dateTime?.format(monthDayFormatter).toString()

            return SneakerReleaseFormattedDateModel(isLaunched, launchDate, launchTime)
        }
    }

    /**
     * Both formatters are built once and shared by every call; both use the JVM default locale,
     * unlike the parser, which uses Locale.US.
     */
    companion object {
        private val monthDayFormatter: DateTimeFormatter? =
            runCatching { DateTimeFormatter.ofPattern("MMM d") }.getOrNull()
        private val timeFormatter: DateTimeFormatter? =
            runCatching { DateTimeFormatter.ofPattern("h:mm a") }.getOrNull()
    }
}
