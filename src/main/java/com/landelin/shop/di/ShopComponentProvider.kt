package com.landelin.shop.di

/**
 * Implemented by the Application: hands out the shop's component (cached there per feature). The screens
 * ask for it under several names; all of them return the same component.
 */
interface ShopComponentProvider {
    fun getShopComponent(): ShopComponent

    fun shopComponent(): ShopComponent = getShopComponent()

    fun provideShopComponent(): ShopComponent = getShopComponent()

    fun getAppComponent(): ShopComponent = getShopComponent()

    fun provide(): ShopComponent = getShopComponent()
}
