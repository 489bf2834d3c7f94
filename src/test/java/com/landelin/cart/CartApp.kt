package com.landelin.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.FirebaseApp
import com.landelin.cart.di.DaggerCartComponent
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.AddToCartResult
import com.landelin.shop.ShopApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The app's own Application against the back-end stand-in (see [ShopApp]); the carts' view models come
 * from the cart's Dagger component through its view-model factory, as the screens get them.
 */
class CartApp : AutoCloseable {
    val shop = ShopApp()

    val component get() = shop.app.getCartComponent() as DaggerCartComponent.CartComponentImpl

    inline fun <reified T : ViewModel> viewModel(): T = component.viewModelFactoryProvider.get().create(T::class.java)

    /** The modern checkout session every modern view model of the component shares. */
    val modernSession get() = component.modernCheckoutSessionRepositoryProvider.get()

    /** Puts [quantity] of [sku] in the cart, as the product page does. */
    fun add(sku: String, quantity: Int = 1, method: AddToCartDeliveryMethod = AddToCartDeliveryMethod.ShipToMe) = runBlocking(Dispatchers.IO) {
        check(component.repositoriesDependencyProvider.getCartRepository().addToCart(AddToCartRequest.Product(sku, quantity, method), "") is AddToCartResult.Success)
    }

    fun <T> await(live: LiveData<T>, match: (T?) -> Boolean = { it != null }): T = shop.await(live, match)

    fun until(condition: () -> Boolean) = shop.until(condition = condition)

    override fun close() {
        shop.close()
        FirebaseApp.clearInstancesForTest()
    }
}
