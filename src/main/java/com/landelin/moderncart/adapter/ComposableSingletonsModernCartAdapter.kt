package com.landelin.moderncart.adapter

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.components.ProductDeliveryMethodShimmerView

// Placeholder content shown while the delivery method is loading.
public val deliveryMethodShimmerContent: @Composable () -> Unit = {
      ProductDeliveryMethodShimmerView()
    }
