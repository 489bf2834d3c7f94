/*
 * An empty holder class whose companion object declares no navigation directions.
 */
package com.landelin.scheduler.fragment

class SchedulerReviewFragmentDirections {
    companion object {

    }
}
