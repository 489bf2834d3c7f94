/*
 * Splits a version's leading numeric prefix at dots: "4.10.2-rc" gives 4, 10, 2.
 */
package com.evdedex.messaging.utils

private val versionRegex = "^\\d+(\\.\\d+)?(\\.\\d+)?".toRegex()

/**
 * Input without a leading digit gives one part, Int.MIN_VALUE as text.
 */
fun extractVersionParts(version: String): List<String> =
    versionRegex.findAll(version).lastOrNull()?.value?.let {
        println(it)
        it.split(".")
    } ?: listOf<String>(Int.MIN_VALUE.toString())
