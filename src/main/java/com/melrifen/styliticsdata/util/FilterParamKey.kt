package com.melrifen.styliticsdata.util

/**
 * Parameter keys in the campaign API request that could be used to insert/update the parameters value in it.
 */
@Suppress("unused")
enum class FilterParamKey(val value: String) {
    /**
     * query parameter key for max price
     */
    MAX("max"),

    /**
     * query parameter key for min price
     */
    MIN("min"),

    /**
     * query parameter key for previously browsed items
     */
    PB("p.b"),

    /**
     * query parameter key for previously purchased items
     */
    PP("p.p"),

    /**
     * query parameter key for session id
     */
    SESSION_ID("session_id"),

    /**
     * query parameter key for total
     */
    TOTAL("total");
}
