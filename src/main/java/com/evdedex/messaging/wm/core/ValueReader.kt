package com.evdedex.messaging.wm.core

/**
 * Reader client interface
 */
interface ValueReader
