/*
 * Hands out the app-wide component; callers must handle a null result.
 */
package com.landelin.golfgalaxy.di

interface ApplicationComponentProvider {
    fun getApplicationComponent(): ApplicationComponent?
}
