// Stand-in for the Adobe mobile SDK's LoggingMode (not served by any registry): the levels this app
// uses, in order of verbosity.
package com.adobe.marketing.mobile

enum class LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
}
