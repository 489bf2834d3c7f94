/*
 * Plain enum of four scheduling service kinds, NONE among them, with no behaviour.
 */
package com.landelin.repositories.scheduler.enum_

enum class SchedulingServiceType {
    REQUIRE_PROVIDER_SERVICE,
    MULTIPLE_SERVICE,
    SINGLE_SERVICE,
    NONE
}
