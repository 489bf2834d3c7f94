package com.evdedex.messaging.wm

/**
 * Declares an empty listener interface with no callbacks to implement.
 */
interface WelcomeMessageEventListener
