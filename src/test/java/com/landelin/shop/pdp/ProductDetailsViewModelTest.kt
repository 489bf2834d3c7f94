package com.landelin.shop.pdp

import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.shop.ShopApp
import com.landelin.shop.pdp.viewmodel.ProductAttributeViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailsEffect
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page's rules: SKU from the chosen attributes, add to cart, favourite toggling. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsViewModelTest {
    private lateinit var shop: ShopApp

    @Before fun start() { shop = ShopApp() }

    @After fun stop() = shop.close()

    private fun page(eCode: String): Pair<ProductDetailsViewModel, ProductDataModel> {
        val details = shop.viewModel<ProductDetailsViewModel>()
        details.getProductDetails(eCode, false)
        return details to shop.await(details.getProductData())
    }

    /** The attribute selector loaded as the page loads it (the product, its colour, a SKU chosen before). */
    private fun attributes(product: ProductDataModel, color: String, skuId: String? = null) =
        shop.viewModel<ProductAttributeViewModel>().apply { loadProductDetail(PdpViewDataModel(product.id, product, color, skuId)) }

    private fun ProductAttributeViewModel.resolvedSku() = (resolveSku() as? ProductSkuState.SkuResolved)?.sku?.id

    private fun effect(details: ProductDetailsViewModel, expected: ProductDetailsEffect) {
        shop.await(details.productDetailsEffect) { it?.peekContent() == expected }
    }

    @Test
    fun skuResolvesOnlyOnceEveryAttributeIsChosen() {
        val polo = page("24NDVP029").second
        val chooser = attributes(polo, "Navy")
        assertEquals(ProductSkuState.SkuUnResolved, chooser.resolveSku())
        chooser.selectAttribute("Size", "M")
        assertEquals("60001508", chooser.resolvedSku())
        // another colour keeps the size chosen
        chooser.selectAttribute("Color", "Red")
        assertEquals("60001638", chooser.resolvedSku())

        // a SKU chosen before selects its attributes; a value left alone is picked by itself
        assertEquals("60001612", attributes(polo, "White", "60001612").resolvedSku())
        assertEquals("60002080", attributes(page("24BPXR033").second, "Black").resolvedSku())
    }

    @Test
    fun addToCartNeedsAResolvedSkuAndTheStockForTheQuantity() {
        val (details, driver) = page("24TQD001")
        details.addToCart("24TQD001", 1, AddToCartDeliveryMethod.ShipToMe)
        assertEquals("Select an option", shop.await(details.skuResolveError).peekContent())

        details.setProductSkuState(attributes(driver, "Black").apply { selectAttribute("Loft", "10.5") }.resolveSku())
        details.addToCart("24TQD001", 4, AddToCartDeliveryMethod.ShipToMe)
        effect(details, ProductDetailsEffect.ErrorAddingToCart("Only 3 left of sku 60000026"))
        details.addToCart("24TQD001", 2, AddToCartDeliveryMethod.ShipToMe)
        effect(details, ProductDetailsEffect.ItemAddedToCart(2))
        // what the added-to-cart sheet shows
        val added = details.getCartProductInfo()
        assertEquals("60000026", added.sku)
        assertEquals(mapOf("Color" to "Black", "Loft" to "10.5"), added.attributes)
    }

    @Test
    fun favouriteTogglesOnlyForASignedInShopper() {
        val details = page("24TQD001").first
        // a guest's tap saves nothing: the heart stays empty (the page offers the guest sheet)
        details.toggleFavoriteStatusForProduct(false)
        effect(details, ProductDetailsEffect.OnFavoriteStatusChanged(isFavorite = false, shouldShowSnackbar = true))

        // signed in from the guest sheet: the tap goes through, the sheet shows its own message
        shop.signIn()
        details.toggleFavoriteStatusForProduct(true)
        effect(details, ProductDetailsEffect.OnFavoriteStatusChanged(isFavorite = true, shouldShowSnackbar = false))
        details.toggleFavoriteStatusForProduct(false)
        effect(details, ProductDetailsEffect.OnFavoriteStatusChanged(isFavorite = false, shouldShowSnackbar = true))
    }
}
