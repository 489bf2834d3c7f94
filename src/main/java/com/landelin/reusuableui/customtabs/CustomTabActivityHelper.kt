/*
 * An empty helper implementing ServiceConnectionCallback, with two nested marker interfaces.
 */
package com.landelin.reusuableui.customtabs

class CustomTabActivityHelper : ServiceConnectionCallback {

    companion object

    interface ConnectionCallback
    interface CustomTabFallback
}
