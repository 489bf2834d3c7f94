/*
 * Declares a Dagger module class that has no provider methods.
 */
package com.landelin.shop.di

import dagger.Module

/**
 * Installing this module in a component adds no bindings to it.
 */
@Module
class ShopUtilsModule {
}
