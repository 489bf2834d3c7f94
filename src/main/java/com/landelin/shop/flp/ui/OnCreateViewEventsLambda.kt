/*
 * Turns each public-list event into a screen action: it dismisses the sheet, navigates by
 * generated direction or by deep link, or hands a favorite tap to the view model. It keeps only
 * the screen reference and reads the screen's viewModel and deepLinkNavigation on every call.
 * Events with no branch fall through to the empty else.
 */
package com.landelin.shop.flp.ui

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.landelin.core.extensions.navigate
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.model.SkuFavoriteAttribute
import com.landelin.shop.model.SkuFavoriteAttributesModel

internal class OnCreateViewEventsLambda(
    private val screen: FavoritePublicListBottomSheetScreen,
) : Function1<PublicListEvents, Unit> {
    override fun invoke(event: PublicListEvents) {
        when (event) {
            PublicListEvents.OnCloseIconClick -> screen.dismiss()
            is PublicListEvents.NavigateToGuestLogin -> {
                // The tapped product is stored on the view model before the guest dialog opens.
                // The dialog itself receives a freshly built default model, not this product.
                screen.viewModel.pendingProductCard = event.product
                val guestFavoriteModel = FavoriteProductGuestModel()
                screen.navigate(
                    FavoritePublicListBottomSheetScreenDirections.ActionGuestFavoriteDialog(
                        guestFavoriteModel
                    )
                )
            }
            is PublicListEvents.OnAddToCartClick -> {
                // A null productId becomes an empty eCode, so navigation still happens rather than
                // being skipped.
                screen.findNavController().navigate(
                    screen.deepLinkNavigation.productQuickViewUrl(
                        eCode = event.product.productId() ?: "",
                    )
                )
            }
            is PublicListEvents.OnProductCardClick -> {
                val product = event.product
                // The swatch color is the colorVariant entry at selectedSwatch. For example,
                // selectedSwatch 2 on a two-entry list gives null from getOrNull, which falls back
                // to an empty string.
                NavHostFragment.findNavController(screen).navigate(
                    screen.deepLinkNavigation.productDetailUrl(
                        variant = (product as? SkuProductCardModel)?.sku ?: "",
                        eCode = product.productId() ?: "",
                        selectedSwatchColor = product.colorVariant?.getOrNull(product.selectedSwatch)
                            ?: "",
                    )
                )
            }

            is PublicListEvents.OnViewAllAttributes -> {
                // Products that are not SkuProductCardModel end the call here, so no attributes
                // screen opens for them.
                val product = event.product as? SkuProductCardModel ?: return

                val productName = product.productTitle ?: ""
                val imageUrl = product.thumbnailImage ?: ""
                // Null skuDefAttributes maps to an empty list, which is then copied into an
                // ArrayList to build the attributes model.
                val attributes = product.skuDefAttributes.orEmpty().map { attribute ->
                    SkuFavoriteAttribute(attribute.name, attribute.value)
                }
                screen.navigate(
                    FavoritePublicListBottomSheetScreenDirections
                        .ActionDialogPublicListToFavoriteViewAllAttributesFragment(
                            SkuFavoriteAttributesModel(productName, product.listPrice.orEmpty(), ArrayList(attributes))
                        )
                )
            }
            is PublicListEvents.OnFavoriteHeartTap -> {
                screen.viewModel.handleFavorite(event.product)
            }

            else -> {}
        }
    }
}
