/*
 * Navigation directions holder with no instances; the companion allows extension members.
 */
package com.landelin.scheduler.fragment

class SchedulerConfirmationFragmentDirections private constructor() {
    companion object
}
