/*
 * Empty Dagger module class; it declares no provider methods of its own.
 */
package com.landelin.database.di

import dagger.Module

@Module
class DatabaseModule
