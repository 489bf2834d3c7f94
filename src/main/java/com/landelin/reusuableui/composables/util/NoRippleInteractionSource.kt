/*
 * A MutableInteractionSource that drops every interaction: interactions never emits, emit does
 * nothing, and tryEmit reports success. Indications therefore never see presses.
 */
package com.landelin.reusuableui.composables.util

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {

    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {}

    override fun tryEmit(interaction: Interaction) = true
}
