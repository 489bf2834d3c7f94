package com.evdedex.messaging.wm.core

/**
 * Interface for content provider client
 */
interface MultiProcessEditorHelper
