/*
 * Reads typed values from a key-value map, each returning a PullPair of the value and whether a
 * value of the right kind was found. A missing or null key is logged and yields the fallback with
 * found false. pullBoolean, pullDouble and pullInt fall back to pullString when the stored value
 * is not already the target type, and then parse the text.
 */
package com.landelin.analytics

import android.util.Log

internal fun AnalyticsManagerImp.pullArray(name : String, sourceData: Map<String, Any?>)
        : PullPair<Array<*>, Boolean>
{
    var found = false
    var value : Array<*>? = unsetArray

    if (sourceData[name] != null) {
        value = sourceData[name] as? Array<*>
        found = value != null
        if (!found) {
            // Only an ArrayList is converted; an empty list or any other type gives unsetArray
            // with found false.
            val list = sourceData[name] as? ArrayList<*>
            if (list != null && list.isNotEmpty()) {
                value = list.toTypedArray()
                found = true
            } else {
                value = unsetArray
            }
        }
    } else {
        Log.d("Analytics: Data value not found: ", name)
    }

    return PullPair(value ?: unsetArray, found)
}

internal fun AnalyticsManagerImp.pullBoolean(name: String, sourceData: Map<String, Any?>)
        : PullPair<Boolean, Boolean> {
    var found = false
    var value = false

    if (sourceData[name] != null) {
        // The fallback false is only a default; callers must check found to tell it from a stored
        // false.
        value = sourceData[name] as? Boolean ?: false
        found = sourceData[name] is Boolean
        if (!found) {
            val pull = pullString(name, sourceData)
            if (pull.second) {
                // The comparison ignores case, so "TRUE" gives true; text such as "yes" leaves
                // value false and found false.
                when (pull.first.lowercase()) {
                    "true" -> {
                        value = true
                        found = true
                    }
                    "false" -> {
                        value = false
                        found = true
                    }
                }
            }
        }
    } else {
        Log.d("Analytics: Data value not found: ", name)
    }

    return PullPair(value, found)
}

internal fun AnalyticsManagerImp.pullDouble(name: String, sourceData: Map<String, Any?>)
        : PullPair<Double, Boolean> {
    var found = false
    var value = unsetDouble

    if (sourceData[name] != null) {
        // Only a Double instance passes here; an Int or Float is not a String either, so
        // pullString reports not found and the result is unsetDouble.
        var altFoundData = sourceData[name] as? Double
        if (altFoundData != null) {
            found = true
            value = altFoundData
        } else {
            var pull = pullString(name, sourceData)
            if (pull.second) {
                // Extract string value using regular expression.
                val temp = pull.first.replace("[^\\d.]".toRegex(), "")

                // Check if extracted string value can be converted to Double.
                val number = temp.toDoubleOrNull()
                // Everything but digits and dots is dropped first, so "$1,299.50" becomes 1299.5,
                // "-3" becomes 3 and "1.2.3" fails to parse.
                if (number != null) {
                    // If temp is a valid number, assign the converted value.
                    found = true
                    value = number
                }
            }
        }
    } else {
        Log.d("Analytics: Data value not found: ", name)
    }

    return PullPair(value, found)
}

internal fun AnalyticsManagerImp.pullInt(name: String, sourceData: Map<String, Any?>)
        : PullPair<Int, Boolean> {
    var found = false
    var value = unsetInt

    if (sourceData[name] != null) {
        var altFoundData = sourceData[name] as? Int
        if (altFoundData != null) {
            found = true
            value = altFoundData
        } else {
            var pull = pullString(name, sourceData)
            if (pull.second) {
                // Extract string value using regular expression.
                val temp = pull.first.replace("[^\\d]".toRegex(), "")

                // Check if extracted string value can be converted to Int.
                val number = temp.toIntOrNull()
                if (number != null) {
                    // If temp is a valid number, assign the converted value.
                    found = true
                    value = number
                }
            }
        }
    } else {
        Log.d("Analytics: Data value not found: ", name)
    }

    return PullPair(value, found)
}

internal fun AnalyticsManagerImp.pullString(name: String, sourceData: Map<String, Any?>)
        : PullPair<String, Boolean> {
    var found = false
    var value = separator

    if (sourceData[name] != null) {
        // A non-string value is not converted: value stays separator and found is false.
        value = sourceData[name] as? String ?: separator
        found = sourceData[name] is String
    } else {
        Log.d("Analytics: Data value not found: ", name)
    }

    return PullPair(value, found)
}
