package com.evdedex.lp_structured_content.logger

/**
 * Entry point for structured-content logging. Lines go to the log set by the host; with none set
 * they are dropped.
 */
object SCLogHandler {

    @JvmStatic
    var log: StructuredContentLog? = null

    @JvmStatic
    fun error(tag: String, message: String) = write(SCLogLevel.ERROR, tag, message)

    @JvmStatic
    fun warning(tag: String, message: String) = write(SCLogLevel.WARNING, tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = write(SCLogLevel.INFO, tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = write(SCLogLevel.DEBUG, tag, message)

    @JvmStatic
    fun verbose(tag: String, message: String) = write(SCLogLevel.VERBOSE, tag, message)

    private fun write(level: SCLogLevel, tag: String, message: String) {
        log?.log(level, "$tag: $message")
    }
}
