package com.landelin.core.utils

import android.content.Context

/**
 * True when the TFLite optional module (needed by the barcode scanner) is installed; see
 * [moduleAvailability].
 */
suspend fun checkModuleAvailability(context: Context): Boolean = context.moduleAvailability()
