/*
 * Declares a Dagger module class with no binding or provider methods.
 */
package com.landelin.scheduler.di

import dagger.Module

@Module
abstract class SchedulerViewModelModule
