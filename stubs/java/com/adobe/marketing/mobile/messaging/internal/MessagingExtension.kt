// Stand-in for the Adobe Messaging extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.messaging.internal

import com.adobe.marketing.mobile.Extension

class MessagingExtension : Extension()
