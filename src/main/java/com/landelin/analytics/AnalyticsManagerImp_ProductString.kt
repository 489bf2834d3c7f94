/*
 * Builds a semicolon-joined product string from a name, quantity, price and lists of event and
 * evar entries, and registers each matched event with pageController. Entries are sorted by the
 * digits in their key, stripped of commas, semicolons and pipes, filtered by pattern, then joined
 * with pipes into the last two fields. buildProductStringWithDefaults passes zero quantity and
 * price, which leave those fields empty.
 */
package com.landelin.analytics

internal fun AnalyticsManagerImp.buildProductString(
    name: String, qty: Int, price: Double,
    events: ArrayList<String>,
    evars: ArrayList<String>
) : String {
    val EVENT_KEY_REGEX = "event(\\d+)"
    val EVAR_KEY_REGEX = "evar\\d+=\\w+"
    val delim = listOf(",",";","|")
    val preserveDelim = Regex("[${delim.joinToString("")}]")

    val sortedEvents : List<String> =
        if (events.isNotEmpty()) {
            // The sort key is the digits before the first "=", so "event12=3" sorts as 12; a key
            // with no digits gives null, which sortedBy places first.
            ArrayList(events.sortedBy {
                it.split("=")
                    .firstOrNull()?.replace("[^0-9]".toRegex(),"")
                    ?.toIntOrNull()
            })
        } else {
            events
        }
    val sortedEvars : List<String> =
        if (evars.isNotEmpty()) {
            ArrayList(evars.sortedBy {
                it.split("=")
                    .firstOrNull()?.replace("[^0-9]".toRegex(),"")
                    ?.toIntOrNull()
            })
        } else {
            evars
        }

    var productString = ""
    var currentName = name.replace(preserveDelim, "")
    if (currentName.isNotEmpty()) {
        // The leading empty field makes the result start with ";": name "Shoe", qty 2, price 0.0
        // and no entries give ";Shoe;2;;;".
        val subFields = arrayListOf(
            "",
            currentName,
            if (qty > 0) qty.toString() else "",
            if (price > 0.0) price.toString() else ""
        )

        var productEvents = ArrayList<String>()
        sortedEvents.forEach { item ->
            if (item.contains(EVENT_KEY_REGEX.toRegex())) {
                currentName = item.replace(preserveDelim, "")
                productEvents.add(currentName)
                // Only the matched part is registered, so "event3=2" adds "event3" to
                // pageController.
                EVENT_KEY_REGEX.toRegex().find(currentName)?.let { match ->
                    pageController.addEvent(match.value)
                }
            }
        }
        subFields.add(productEvents.joinToString("|"))

        var productEvars = ArrayList<String>()
        sortedEvars.forEach { pair ->
            if (pair.contains(EVAR_KEY_REGEX.toRegex())) {
                currentName = pair.replace(preserveDelim, "")
                productEvars.add(currentName)
            }
        }
        subFields.add(productEvars.joinToString("|"))

        productString = subFields.joinToString(";")
    }
    return productString
}

internal fun AnalyticsManagerImp.buildProductStringWithDefaults(
    name: String,
    events: List<String> = ArrayList(),
    evars: List<String> = ArrayList(),
) : String {
    return buildProductString(name, 0, 0.0, ArrayList(events), ArrayList(evars))
}
