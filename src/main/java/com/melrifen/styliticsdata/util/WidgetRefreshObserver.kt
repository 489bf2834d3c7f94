package com.melrifen.styliticsdata.util

/**
 * Marks an object that follows widget refreshes; TrackingDataHandler implements it.
 */
interface WidgetRefreshObserver
