/*
 * Dagger module constructed with the running BaseApplication passed in as an instance.
 */
package com.landelin.golfgalaxy.di

import com.landelin.core.base.BaseApplication
import dagger.Module

@Module
class ApplicationModule(@JvmField val application: BaseApplication)
