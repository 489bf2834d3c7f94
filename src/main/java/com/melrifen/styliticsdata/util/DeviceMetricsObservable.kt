/*
 * Declares DeviceMetricsObservable as a class with no members or state.
 */
package com.melrifen.styliticsdata.util

class DeviceMetricsObservable
