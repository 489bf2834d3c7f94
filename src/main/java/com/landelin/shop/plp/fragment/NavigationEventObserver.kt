/*
 * Maps each navigation model from the view model to a destination for the product list fragment.
 * Most page types navigate through the fragment's nav controller with deep links built from its
 * deepLinkNavigation. Static pages open in a custom tab, and unmatched types show a short toast. A
 * product detail page reached through a search redirect pops the list off the back stack first.
 */
package com.landelin.shop.plp.fragment

import android.widget.Toast
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.landelin.core.event.EventWrapper
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.router.RouterUtils
import com.landelin.core.router.model.ShopNavigationModel
import com.landelin.repositories.product.model.ProductSearchResult
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.shop.R

internal class NavigationEventObserver(private val fragment: ProductsListFragment) :
    (EventWrapper<ShopNavigationModel>) -> Unit {
    override fun invoke(wrapper: EventWrapper<ShopNavigationModel>) {
        val shopNavigationModel = wrapper.content
        // A null content is skipped, so nothing navigates.
        if (shopNavigationModel != null) {
            when (shopNavigationModel) {
                is ShopNavigationModel.LandingPage -> {
                }
                is ShopNavigationModel.CategoryPage -> {
                    // The category id comes from the model's path. The parent name falls back to
                    // an empty string when data is null, lacks parentCategory or holds a
                    // non-String there.
                    fragment.findNavController().navigate(
                        fragment.deepLinkNavigation.categoryUrl(
                            categoryId = RouterUtils.getSecondPathSegment(shopNavigationModel.path),
                            parentCategoryName = shopNavigationModel.data?.get("parentCategory") as? String ?: ""
                        )
                    )
                }
                is ShopNavigationModel.FamilyPage -> {
                    // Null filter facets become an empty string before the list URL is built.
                    fragment.findNavController().navigate(
                        DeepLinkNavigation.productListUrl(fragment.deepLinkNavigation,
                            searchKeyWord = shopNavigationModel.searchTerm,
                            categoryId = RouterUtils.getSecondPathSegment(shopNavigationModel.path),
                            filterFacets = shopNavigationModel.filterFacets ?: ""
                        )
                    )
                }
                is ShopNavigationModel.ProductDetailPage -> {
                    // A redirect (one product found) replaces the list with the product page.
                    val options =
                        if (fragment.viewModel.productSearchResult is ProductSearchResult.RedirectRequired) {
                            NavOptions.Builder().setPopUpTo(R.id.fragment_product_list, true)
                                .build()
                        } else {
                            // Any other search result keeps the list on the back stack by
                            // navigating with no options.
                            null
                        }
                    // The detail URL is built from the view model's deepLinkNavigation with the
                    // eCode, an empty string and false, then wrapped in a request with a null
                    // action and MIME type.
                    fragment.findNavController().navigate(
                        NavDeepLinkRequest(
                            DeepLinkNavigation.productDetailUrl(fragment.viewModel.deepLinkNavigation,
                                shopNavigationModel.eCode, "", false
                            ),
                            null, null
                        ),
                        options
                    )
                }
                is ShopNavigationModel.StaticPage -> {
                    // The relative path is inserted into the static_page_url string resource to
                    // form the full address.
                    val url =
                        fragment.getString(R.string.static_page_url, shopNavigationModel.path)
                    CustomTabsWebViewUtility.openCustomTab(
                        fragment,
                        url
                    )
                }
                is ShopNavigationModel.FullUrlStaticPage -> {
                    // Here the path already is a full URL, so it is opened as is.
                    CustomTabsWebViewUtility.openCustomTab(
                        fragment,
                        shopNavigationModel.path
                    )
                }
                is ShopNavigationModel.BrandActivationPage -> {
                }
                is ShopNavigationModel.MovePage -> {
                    fragment.findNavController().navigate(
                        fragment.deepLinkNavigation.moveUrl()
                    )
                }
                is ShopNavigationModel.ReleaseCalendarPage -> {
                    fragment.findNavController().navigate(
                        fragment.deepLinkNavigation.sneakerReleaseUrl()
                    )
                }
                else -> {
                    // Any model type not matched above lands here.
                    Toast.makeText(
                        fragment.requireContext(),
                        "Navigation: PAGE NOT FOUND: ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
