package com.evdedex.lp_structured_content.logger

/**
 * Where the structured-content module writes its log lines; the host SDK plugs its logger in.
 */
interface StructuredContentLog {
    fun log(level: SCLogLevel, message: String)
}
