// Stand-in for the Adobe Edge Network extension's XDM Schema interface (not served by any registry):
// the members an XDM payload class implements.
package com.adobe.marketing.mobile.xdm

interface Schema {
    /** Dataset the payload goes to. */
    fun getDatasetIdentifier(): String

    /** The payload as the nested map sent under "xdm". */
    fun serializeToXdm(): Map<String, Any>
}
