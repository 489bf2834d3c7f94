package com.landelin.shop.pdp

import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.shop.ShopApp
import com.landelin.shop.pdp.viewmodel.InventoryDetailsEffect
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Delivery method choice on the product page: the ship tile by the chosen SKU's stock, and its estimated date. */
@RunWith(RobolectricTestRunner::class)
class ProductDeliveryViewModelTest {
    private lateinit var shop: ShopApp

    @Before fun start() { shop = ShopApp() }

    @After fun stop() = shop.close()

    /** The delivery view model fed with the product and its inventory as the product page loads them. */
    private fun deliveryFor(eCode: String): ProductDeliveryViewModel {
        val details = shop.viewModel<ProductDetailsViewModel>()
        details.getProductDetails(eCode, false)
        val product = shop.await(details.getProductData())
        val inventory = shop.await(details.inventoryEvent).peekContent() as InventoryDetailsEffect.InventorySuccess
        return shop.viewModel<ProductDeliveryViewModel>().apply {
            productData = product
            this.inventory = inventory.inventorySkuModel
        }
    }

    @Test
    fun inStockSkuShipsWithTheEstimateForTheDeliveryZip() {
        shop.flags("""{"estimated_delivery_date": {"show_in_pdp": true}}""")
        val delivery = deliveryFor("24TQD001")
        delivery.updateSelectedSku("60000039")
        assertEquals(AddToCartDeliveryMethod.ShipToMe, shop.await(delivery.deliveryMethodLiveData))
        shop.until { delivery.isDeliveryMethodSelected() }
        assertEquals(DeliveryStateEnum.SELECTED, delivery.shipToMeTile.value!!.state)
        // 40 online, at most 10 a customer
        assertEquals(10, shop.await(delivery.selectedQuantity))

        // standard shipping takes 5-7 days to the zip code entered
        delivery.updateDeliveryZipcode("15205")
        assertEquals("5-7 days", shop.await(delivery.shipToMeTile) { !it?.estimatedDeliveryDateText.isNullOrEmpty() }.estimatedDeliveryDateText)
    }

    @Test
    fun lowOrNoStockOrNoSkuChangeTheShipTile() {
        val driver = deliveryFor("24TQD001")
        driver.updateSelectedSku("60000026")
        assertEquals("Only 3 left in stock", driver.shipToMeTile.value!!.subTitle)
        assertEquals(3, shop.await(driver.selectedQuantity))

        driver.updateSelectedSku(null)
        assertEquals("Select options to see shipping availability", driver.shipToMeTile.value!!.subTitle)
        assertFalse(driver.shipToMeTile.value!!.enabled)

        // out of stock online and no store to pick up from: nothing is chosen, nothing can be added
        val soldOut = deliveryFor("23CPASD002")
        soldOut.updateSelectedSku("60000065")
        val tile = soldOut.shipToMeTile.value!!
        assertEquals("Out of stock for shipping", tile.subTitle)
        assertEquals(DeliveryStateEnum.DISABLED, tile.state)
        assertEquals(0, shop.await(soldOut.selectedQuantity))
        assertFalse(soldOut.isDeliveryMethodSelected())
    }
}
