// Stand-in for the Adobe Consent for Edge Network extension (not served by any registry): only the
// member this app uses, the extension class to register.
package com.adobe.marketing.mobile.edge.consent

import com.adobe.marketing.mobile.Extension

object Consent {

    private class ConsentExtension : Extension()

    @JvmField
    val EXTENSION: Class<out Extension> = ConsentExtension::class.java
}
