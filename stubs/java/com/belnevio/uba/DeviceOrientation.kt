// Stand-in for the behaviour SDK's DeviceOrientation (not served by any registry): only the
// members this app calls.
package com.belnevio.uba

enum class DeviceOrientation(val value: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
}
