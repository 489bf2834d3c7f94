package com.landelin.moderncart.fragment

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.reusuableui.composables.components.RecommendedItemEvent
import com.landelin.reusuableui.composables.components.RecommendedProductList
import kotlinx.coroutines.launch

/** One recommendation block of the modern cart; a card tap opens the product. */
@Composable
fun CartRecommendationsContent(recommendedProductsResult: RecommendedProductData, cartFragment: ModernCartFragment) {
    RecommendedProductList(
        products = recommendedProductsResult.products,
        headerTitle = recommendedProductsResult.title,
        onCardEvent = cartFragment.recentlyViewedAndRecommendedClick,
    )
}

/** The shopper's recently viewed products under the cart. */
@Composable
fun renderRecentlyViewed(recentlyViewed: RecommendedProductData, fragment: ModernCartFragment) =
    CartRecommendationsContent(recentlyViewed, fragment)

/** The products recommended for the cart; card and add-to-cart taps go to the cart's handler. */
@Composable
fun renderRecommendedProduct(recommendedProduct: RecommendedProductData, fragment: ModernCartFragment) {
    RecommendedProductList(
        products = recommendedProduct.products,
        headerTitle = recommendedProduct.title,
        onCardEvent = fragment.onRecommendedProductClick,
    )
}

/**
 * The guest's empty-cart panel: a sign-in prompt. Signing in hides the panel and reloads the cart
 * (authenticateUser), so a cart saved on the account shows up.
 */
@Composable
fun ShowEmptyCartViewContent(composeView: ComposeView, fragment: ModernCartFragment) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.mcartB2_empty_cart_guest))
        Button(
            modifier = Modifier.padding(top = 12.dp),
            onClick = {
                composeView.visibility = View.GONE
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.authenticateUser(null) }
            },
        ) {
            Text(text = stringResource(R.string.button_sign_in))
        }
    }
}

/** Screens that show the free-shipping/delivery-address block. */
enum class FreeShipEligibilityEntryPoint {
    MODERN_CART,
}

/**
 * The delivery block under the cart's order summary: the city the order ships to, once the
 * checkout has a shipping address, and in the cart a warning with a link when some items can't
 * be paid for with PayPal.
 */
@Composable
fun FREDeliveryAddressWidget(
    summary: ModernCheckoutResponseModel,
    entryPoint: FreeShipEligibilityEntryPoint,
    onPaypalWarningCtaClicked: () -> Unit,
) {
    val address = summary.addresses?.shippingAddress ?: summary.addresses?.shippingBillingAddress
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (address != null && address.city.isNotBlank()) {
            Text(text = stringResource(R.string.mcartB2_delivering_to, "${address.city}, ${address.state} ${address.zipcode}".trim()))
        }
        if (entryPoint == FreeShipEligibilityEntryPoint.MODERN_CART && summary.cart?.isPaypalEligible == false) {
            Text(text = stringResource(R.string.mcartB2_paypal_warning), modifier = Modifier.padding(top = 8.dp))
            TextButton(onClick = onPaypalWarningCtaClicked) {
                Text(text = stringResource(R.string.mcartB2_view_unavailable))
            }
        }
    }
}

/**
 * The recommendations row of the cart: a card tap goes to [onCardClick], any other product event
 * (add to cart) to [onProductEvent]. Card taps are tracked.
 */
@Composable
fun Products(
    products: List<ProductItem>,
    analyticsManager: AnalyticsManager,
    onCardClick: (RecommendedItemEvent) -> Unit,
    onProductEvent: (RecommendedItemEvent) -> Unit,
) {
    RecommendedProductList(
        products = products,
        headerTitle = stringResource(R.string.recommended_products_title),
        onCardEvent = { event ->
            when (event) {
                is RecommendedItemEvent.OnCardClicked -> {
                    analyticsManager.trackEvent("Cart: Recommended product")
                    onCardClick(event)
                }
                else -> onProductEvent(event)
            }
        },
    )
}
