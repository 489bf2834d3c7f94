/*
 * Writes messages through Android's Log.println only when the config had debug logs enabled at the
 * moment Logger was initialized, because the console logger is chosen once and never re-read. Each
 * call tags the line with the caller's simple class name and, given a throwable, appends its top
 * stack frame's file, method and line.
 */
package com.melrifen.styliticsdata.logger

import android.util.Log

import com.melrifen.styliticsdata.config.ConfigManager

object Logger {
    private val consoleLogger: ILogger? =
        if (ConfigManager.config?.enableDebugLogs == true) ConsoleLogger else null

    fun getConsoleLogger(): ILogger? = consoleLogger

    val hasConsoleLogger: Boolean
        get() = consoleLogger != null

    fun log(message: Any?, e: Throwable? = null, logType: LogType) {
        // Skips frames belonging to Logger, so a caller class a.b.Foo yields the tag "Foo".
        val tag = Throwable().stackTrace.firstOrNull { it.className != Logger::class.java.name }?.className?.substringAfterLast('.') ?: "Unknown"
        var logMessage = message.toString()
        // Nothing is logged unless debug logs are enabled
        consoleLogger ?: return
        val callerInfo = when (logType) {
            LogType.ERROR -> Log.ERROR
            LogType.DEBUG -> Log.DEBUG
        }

        e?.let { exception ->
            val stackTraceElement = exception.stackTrace[0]
            logMessage += ", FileName: ${stackTraceElement.fileName}, MethodName: ${stackTraceElement.methodName}, LineNumber: ${stackTraceElement.lineNumber}"
        }
        Log.println(callerInfo, tag, logMessage )
    }
}
