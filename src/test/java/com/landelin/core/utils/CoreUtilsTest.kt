/*
 * Checks three helpers: DateUtils formatting of a fixed UTC time, AddressUtil splitting of address
 * elements, and SecurityUtil.rot13.
 */
package com.landelin.core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.ZoneId
import java.time.ZonedDateTime

class CoreUtilsTest {
    @Test
    fun datesFormatWithTheChosenPattern() {
        val time = ZonedDateTime.of(2026, 3, 7, 14, 5, 0, 0, ZoneId.of("UTC"))
        // 14:05 UTC on 7 March gives 2:05 PM, Mar, 7 | 2:05 PM and 03-07-2026, and a null time
        // gives null.
        assertEquals("2:05 PM", DateUtils.format(time, DateFormat.H_MM_A))
        assertEquals("Mar, 7 | 2:05 PM", DateUtils.format(time, DateFormat.MMM))
        assertEquals("03-07-2026", DateUtils.format(time, DateFormat.MM_DD_YYYY))
        assertNull(DateUtils.format(null, DateFormat.MMMM))
    }

    @Test
    fun addressSplitsAtTheFirstKnownUnitWord() {
        val address = AddressUtil(listOf("12 Main St", "APT 4", "Pittsburgh"))
        assertEquals("12 Main St", address.addressLine1)
        assertEquals("APT 4 Pittsburgh", address.addressLine2)
        assertEquals("12 Main St\nAPT 4 Pittsburgh", address.formattedAddress)
        val plain = AddressUtil(listOf("5 Oak Rd ", "Erie"))
        assertEquals("5 Oak Rd  Erie", plain.addressLine1)
        assertEquals("", plain.addressLine2)
    }

    @Test
    fun rot13TurnsLettersAndShiftsDigitsByFive() {
        // Digits move 5 places, so 1 becomes 6 and 6 becomes 1. Both shifts are half a cycle, so
        // applying rot13 twice restores the input.
        assertEquals("Uryyb-Jbeyq 61", SecurityUtil.rot13("Hello-World 16"))
        assertEquals("Hello-World 16", SecurityUtil.rot13(SecurityUtil.rot13("Hello-World 16")))
    }
}
