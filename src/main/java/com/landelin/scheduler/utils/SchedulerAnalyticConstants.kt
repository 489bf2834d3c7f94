/*
 * Holds only an empty companion object, so it offers no constants.
 */
package com.landelin.scheduler.utils

class SchedulerAnalyticConstants {

    companion object
}
