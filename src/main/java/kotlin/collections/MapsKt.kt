/*
 * Forwards to standard map extensions; only b changes its argument, and the others return new
 * maps.
 */
package kotlin.collections

import java.util.SortedMap

/**
 * Helpers that call the standard map extensions.
 */
object MapsKt {

    @JvmStatic
    fun a(map: HashMap<Any?, Any?>, pair: Pair<Any?, Any?>): Map<Any?, Any?> = map + pair

    @JvmStatic
    fun b(map: MutableMap<Any?, Any?>, pairs: List<Pair<Any?, Any?>>) {
        map.putAll(pairs)
    }

    @JvmStatic
    fun <K : Comparable<K>, V> c(map: LinkedHashMap<K, V>): SortedMap<K, V> = map.toSortedMap()

    /**
     * Keys the comparator treats as equal collapse into one entry that keeps the last value.
     */
    @JvmStatic
    fun <K, V> d(map: LinkedHashMap<K, V>, comparator: Comparator<in K>): SortedMap<K, V> =
        map.toSortedMap(comparator)
}
