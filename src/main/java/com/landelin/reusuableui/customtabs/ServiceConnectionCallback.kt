package com.landelin.reusuableui.customtabs

/**
 * Told when the connection to the Custom Tabs service of the chosen browser is made or lost.
 */
interface ServiceConnectionCallback
