package com.landelin.core.remote_config.model

/**
 * The product_reservation_config parameter parses into ProductReservationConfig.
 */
typealias ProductReservationConfigModel = ProductReservationConfig
