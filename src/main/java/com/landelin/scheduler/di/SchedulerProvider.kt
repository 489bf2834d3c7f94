/*
 * Contract for any object that can return the scheduler Dagger component.
 */
package com.landelin.scheduler.di

interface SchedulerProvider {
    fun getSchedulerComponent(): SchedulerComponent
}
