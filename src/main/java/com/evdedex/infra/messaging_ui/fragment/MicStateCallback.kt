package com.evdedex.infra.messaging_ui.fragment

/**
 * Receives the cobrowse call's microphone state: true when the microphone is on.
 */
typealias MicStateCallback = (Boolean) -> Unit
