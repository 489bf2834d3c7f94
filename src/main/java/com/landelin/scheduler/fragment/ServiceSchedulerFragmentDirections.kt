/*
 * Declares a class whose companion object has no members, so it offers no directions.
 */
package com.landelin.scheduler.fragment

class ServiceSchedulerFragmentDirections {

companion object {

}

}
