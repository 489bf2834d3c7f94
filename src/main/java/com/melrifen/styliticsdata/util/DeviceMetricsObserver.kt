package com.melrifen.styliticsdata.util

/**
 * Marks an object that reports device metrics; DeviceMetricsManager implements it.
 */
interface DeviceMetricsObserver
