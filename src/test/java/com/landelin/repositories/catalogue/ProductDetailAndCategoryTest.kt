/*
 * Checks the product-detail, promotion, size-chart, inventory and category repositories from
 * CatalogueGraph against BackendRule's back end. Known ids return filled states, and unknown ids
 * return error or empty states. The one exception is an unknown category, whose flow throws;
 * graph.run rethrows that failure and runCatching catches it. Inventory for the sku with no stock
 * agrees with the zero maxQty checked on the product page.
 */
package com.landelin.repositories.catalogue

import com.landelin.repositories.BackendRule
import com.landelin.repositories.clp.model.CategoryState
import com.landelin.repositories.clp.model.PageType
import com.landelin.repositories.content.model.SizeChartState
import com.landelin.repositories.inventory.model.InventoryState
import com.landelin.repositories.pdp.model.ProductDetailState
import com.landelin.repositories.pdp.model.ProductPromoState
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
class ProductDetailAndCategoryTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CatalogueGraph(backend) }

    @After fun close() = graph.close()

    @Test
    fun productDetailPromotionAndSizeChart() {
        val state = graph.run { graph.productDetail.getProductDetails("23CDMD036") }
        val product = (state as ProductDetailState.Product).product
        assertEquals("Cobra Darkspeed Max Driver", product.title)
        // The minimum offer is held as a string, not a number.
        assertEquals("449.99", product.price!!.minOffer)
        assertEquals(6, product.skus!!.size)
        // A sku with no online stock can't be bought past its stock: maxQty follows it.
        val sku = product.skus!!.first { it.id == "60002132" }
        assertEquals(0, sku.skuPrices.maxQty)

        val promo = graph.run { graph.productDetail.getProductPromotion("4000252") } as ProductPromoState.PromoInfo
        assertTrue(promo.title!!.startsWith("Save 18%"))

        // The size chart id is taken from the loaded product, so this call depends on the detail
        // request above having succeeded.
        val chart = graph.run { graph.productDetail.getSizeChart(product.sizeChart!!) }
        assertTrue(chart is SizeChartState.Available)
        assertTrue((chart as SizeChartState.Available).link.contains("9.0/"))
    }

    @Test
    fun unknownProductIsAnApiError() {
        assertEquals(ProductDetailState.ApiError, graph.run { graph.productDetail.getProductDetails("NOPE123") })
        assertEquals(ProductPromoState.NoPromo, graph.run { graph.productDetail.getProductPromotion("1") })
        // Unknown ids give ApiError for detail and size chart, but NoPromo for a promotion.
        assertEquals(SizeChartState.ApiError, graph.run { graph.productDetail.getSizeChart("NoSuchSizeChart_Content") })
    }

    @Test
    fun inventoryOfSkus() {
        // Two skus at location 1101; 60002132 is the sku whose maxQty was 0 in the detail test.
        val state = graph.run { graph.productAvailability.getInventory(1101, listOf("60002119", "60002132"), null) }
        val inventory = (state as InventoryState.InventorySuccess).inventory
        assertEquals(40, inventory.getProductAvailableToShipCount("60002119"))
        assertEquals(0, inventory.getProductAvailableToShipCount("60002132"))
        // Every store entry returned is for the requested location.
        assertTrue(inventory.availableStoreInfo!!.all { it.location == "1101" })
    }

    @Test
    fun categoryTreeAndUnknownCategory() {
        val loaded = graph.run { graph.category.getCategoryInfo("10001").first() } as CategoryState.CategoryLoaded
        assertEquals("Golf Clubs", loaded.category.name)
        assertEquals(PageType.STATIC, loaded.category.pageType)
        assertEquals(listOf("Drivers", "Fairway Woods", "Irons", "Putters"), loaded.category.subcategories.map { it.name })
        // A subcategory carries a different page type from its STATIC parent.
        assertEquals(PageType.SUPER_FAMILY, loaded.category.subcategories.first().pageType)

        // graph.run rethrows the flow's failure from await, which runCatching turns into a Result.
        val failed = runCatching { graph.run { graph.category.getCategoryInfo("424242").first() } }
        assertTrue(failed.isFailure)
    }
}
