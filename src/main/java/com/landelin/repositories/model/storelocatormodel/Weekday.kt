/*
 * The seven days of the week, Sunday first, in the same order as StoreHoursDto's fields.
 */
package com.landelin.repositories.model.storelocatormodel

enum class Weekday {
    Sunday,
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday
}
