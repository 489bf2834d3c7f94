/*
 * Empty abstract Dagger module, so it contributes no bindings at all.
 */
package com.landelin.golfgalaxy.di

import dagger.Module

@Module
abstract class ApplicationViewModelModule {
}
