package com.landelin.repositories.utils

/**
 * Headers of the plain JSON content calls (the sneaker release calendar): they ask for and send
 * JSON, and carry no user token.
 */
object HeaderUtils {
    private const val ACCEPT = "Accept"
    private const val CONTENT_TYPE = "Content-Type"
    private const val APPLICATION_JSON = "application/json"

    val headers: Map<String, String>
        get() = mapOf(ACCEPT to APPLICATION_JSON, CONTENT_TYPE to APPLICATION_JSON)
}
