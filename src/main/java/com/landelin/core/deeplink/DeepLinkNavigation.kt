/*
 * Builds the app's in-app navigation links as Uri values from link templates kept in string
 * resources, which are read through ResourceProvider. Most builders parse a template and pass a
 * positional list of values to replaceQueryParameterValues, so each list's order is tied to its
 * template's parameters. shipmentUrl instead appends its parameters onto the cart link. The
 * product detail, product list, quick view and bottom-nav-editor builders live in the companion
 * object and take a DeepLinkNavigation explicitly, and the instance methods of the same name pass
 * this. Nothing is cached: every call reads its resource again.
 */
package com.landelin.core.deeplink

import android.net.Uri
import com.landelin.core.extensions.booleanToString
import com.landelin.core.extensions.doubleToString
import com.landelin.core.extensions.replaceQueryParameterValues
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R

/**
 * resourceProvider is public so the companion builders can reach it through
 * navigation.resourceProvider.
 */
class DeepLinkNavigation(val resourceProvider: ResourceProvider) {

    fun myAccountUrl(): Uri = Uri.parse(resourceProvider.getString(R.string.deeplink_my_account))
    fun additionalAccountInfoUrl(): Uri = Uri.parse(resourceProvider.getString(R.string.deeplink_additional_account_info))
    /**
     * shipmentUrl folds each meta entry onto this link's builder with appendQueryParameter,
     * keeping whatever parameters the template already has; an empty map gives this link back
     * unchanged, and entries are appended in the map's iteration order.
     */
    fun cartUrl(): Uri = Uri.parse(resourceProvider.getString(R.string.deeplink_cart_url))
    /** The cart's shipment view: the cart link carrying the given flags as query parameters. */
    fun shipmentUrl(meta: Map<String, String>): Uri =
        meta.entries.fold(cartUrl().buildUpon()) { b, e -> b.appendQueryParameter(e.key, e.value) }.build()
    /** The shop tab's landing (shop by category). */
    val shopUrl: Uri get() = Uri.parse(resourceProvider.getString(R.string.deeplink_shop_by_category))
    fun categoryUrl(categoryId: String, parentCategoryName: String): Uri {
        // The id goes first and the parent category name second, so the template's parameters must
        // follow that order.
        return Uri.parse(resourceProvider.getString(R.string.deeplink_category_url))
            .replaceQueryParameterValues(arrayListOf(categoryId, parentCategoryName))
    }

    /**
     * One value, the selection flag as rendered by booleanToString; homeUrl, searchUrl and
     * goldMembershipDeepLink follow the same single-flag pattern with their own templates.
     */
    fun favoritesUrl(isSelected: Boolean): Uri {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_favorites_url))
            .replaceQueryParameterValues(arrayListOf(booleanToString(isSelected)))
    }

    fun homeUrl(isSelected: Boolean): Uri {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_home_url))
            .replaceQueryParameterValues(arrayListOf(booleanToString(isSelected)))
    }

    fun moveUrl(): Uri = Uri.parse(resourceProvider.getString(R.string.deeplink_move_url))
    /**
     * Unlike the tab builders, the flag here is fixed to true rather than taken from the caller.
     */
    fun myScoreCardUrl(): Uri {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_my_score_card))
            .replaceQueryParameterValues(arrayListOf(booleanToString(true)))
    }

    /**
     * Certificate code first, then expiration date; both strings pass through exactly as given,
     * with no date formatting here.
     */
    fun scoreCardOfferQrUrl(rewardCertificateCode: String, expirationDate: String): Uri {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_score_card_offer_qr_url))
            .replaceQueryParameterValues(arrayListOf(rewardCertificateCode, expirationDate))
    }

    fun rewardCardQrUrl(
        expirationDate: String,
        amount: Double,
        rewardCertificateNumber: String,
        onlineCertificateCode: String
    ): Uri {
        // Four values in this order: expiration date, the amount rendered by doubleToString,
        // certificate number, online code; only the amount is converted.
        return Uri.parse(resourceProvider.getString(R.string.deeplink_score_card_reward_qr_url))
            .replaceQueryParameterValues(
                arrayListOf(
                    expirationDate,
                    doubleToString(amount),
                    rewardCertificateNumber,
                    onlineCertificateCode
                )
            )
    }

    fun goldMembershipDeepLink(isSelected: Boolean): Uri {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_gold_membership))
            .replaceQueryParameterValues(arrayListOf(booleanToString(isSelected)))
    }

    /**
     * This template and the next two have no values filled in; the resource text is parsed as it
     * stands.
     */
    fun subscriptionDeepLink(): Uri = Uri.parse(resourceProvider.getString(R.string.deeplink_subscription))
    fun schedulerUrl(): Uri = Uri.parse(resourceProvider.getString(R.string.deeplink_scheduler))
    fun scoreDetailUrl(): Uri = Uri.parse(resourceProvider.getString(R.string.deeplink_score_detail_url))
    fun searchUrl(isSelected: Boolean): Uri {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_search_url))
            .replaceQueryParameterValues(arrayListOf(booleanToString(isSelected)))
    }

    /**
     * sneakerReleasesDeepLink below reads the same resource; this one parses it into a Uri, while
     * that one returns the raw string.
     */
    fun sneakerReleaseUrl(): Uri {
        return Uri.parse(resourceProvider.getString(R.string.deeplink_sneaker_release))
    }
    fun sneakerReleasesDeepLink(): String = resourceProvider.getString(R.string.deeplink_sneaker_release)

    /** The search screen, as the favorites screens navigate to it. */
    fun searchDestination(isSelected: Boolean): Uri = searchUrl(isSelected)

    /** The shortcuts (bottom navigation options) editor. */
    fun shortcutsDestination(): Uri = editBottomNavOptionsUrl()

    // Instance forms of the companion builders below, for callers that hold a DeepLinkNavigation.
    fun editBottomNavOptionsUrl(): Uri = editBottomNavOptionsUrl(this)

    fun productDetailUrl(
        eCode: String,
        selectedSwatchColor: String = "",
        isSelected: Boolean = false,
        variant: String? = null,
        recommendationUrl: String? = null,
    ): Uri = productDetailUrl(this, eCode, selectedSwatchColor, isSelected, variant, recommendationUrl)

    fun productListUrl(
        searchKeyWord: String,
        categoryId: String,
        filterFacets: String = "",
        selectedSort: String = "",
    ): Uri = productListUrl(this, searchKeyWord, categoryId, filterFacets, selectedSort)

    /**
     * isSelected defaults to true here, while productDetailUrl defaults it to false; each instance
     * method keeps the same defaults as its companion form.
     */
    fun productQuickViewUrl(
        eCode: String,
        selectedSwatchColor: String = "",
        isSelected: Boolean = true,
    ): Uri = productQuickViewUrl(this, eCode, selectedSwatchColor, isSelected)

    /**
     * Each builder here takes the DeepLinkNavigation as a parameter, so it can be called without
     * going through an instance method.
     */
    companion object {
        fun editBottomNavOptionsUrl(navigation: DeepLinkNavigation): Uri {
            return Uri.parse(navigation.resourceProvider.getString(R.string.deeplink_edit_bottom_nav_options))
                .replaceQueryParameterValues(arrayListOf(booleanToString(true)))
        }

        // Five values in order: eCode, swatch colour, isSelected via Kotlin's toString ("true" or
        // "false", not booleanToString), variant or "", recid or "".
        fun productDetailUrl(
            navigation: DeepLinkNavigation,
            eCode: String,
            selectedSwatchColor: String = "",
            isSelected: Boolean = false,
            variant: String? = null,
            recommendationUrl: String? = null,
        ): Uri {
            // Reads the "recid" query parameter from the recommendation URL, if it parses
            val recommendationParams = runCatching { Uri.parse(recommendationUrl ?: "") }.getOrNull()
            val recommendationId = recommendationParams?.getQueryParameter("recid")

            return Uri.parse(navigation.resourceProvider.getString(R.string.deeplink_product_detail_url))
                .replaceQueryParameterValues(
                    arrayListOf(
                        eCode,
                        selectedSwatchColor,
                        isSelected.toString(),
                        variant ?: "",
                        recommendationId ?: "",
                    )
                )
        }

        fun productListUrl(
            navigation: DeepLinkNavigation,
            searchKeyWord: String,
            categoryId: String,
            filterFacets: String = "",
            selectedSort: String = "",
        ): Uri {
            // The third value is always booleanToString(false), placed between the category id and
            // the filter facets.
            return Uri.parse(navigation.resourceProvider.getString(R.string.deeplink_product_list_url))
                .replaceQueryParameterValues(
                    arrayListOf(searchKeyWord, categoryId, booleanToString(false), filterFacets, selectedSort)
                )
        }

        fun productQuickViewUrl(
            navigation: DeepLinkNavigation,
            eCode: String,
            selectedSwatchColor: String = "",
            isSelected: Boolean = true,
        ): Uri {
            // Three values: eCode, swatch colour, then the selection flag.
            return Uri.parse(navigation.resourceProvider.getString(R.string.deeplink_product_quick_view_url))
                .replaceQueryParameterValues(arrayListOf(eCode, selectedSwatchColor, booleanToString(isSelected)))
        }
    }
}
