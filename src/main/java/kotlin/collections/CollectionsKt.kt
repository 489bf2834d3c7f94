/*
 * Each helper forwards to one standard collection extension, and none shares state. Several change
 * the collection passed in instead of returning a copy.
 */
package kotlin.collections

import java.util.EnumSet

/**
 * Helpers that call the standard collection extensions with fixed arguments.
 * Where a helper takes a [mask], each set bit makes the matching argument take its default.
 */
object CollectionsKt {

    @JvmStatic
    fun a(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
        collection.addAll(elements)
    }

    @JvmStatic
    fun b(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
        collection.addAll(elements)
    }

    /**
     * Returns a reversed view backed by list, so later changes to list show through.
     */
    @JvmStatic
    fun c(list: ArrayList<Any?>): List<Any?> = list.asReversed()

    /**
     * An empty list averages to NaN.
     */
    @JvmStatic
    fun d(list: ArrayList<Long>): Double = list.average()

    /**
     * Searches indices 0 until toIndex, which must be sorted to match comparison. A miss returns
     * minus the insertion point minus one, so a would-be insertion at 3 gives -4.
     */
    @JvmStatic
    fun e(deque: ArrayDeque<Any?>, toIndex: Int, comparison: (Any?) -> Int): Int =
        deque.binarySearch(fromIndex = 0, toIndex = toIndex, comparison = comparison)

    /**
     * Nulls compare below every non-null element.
     */
    @JvmStatic
    fun <T : Comparable<T>> f(list: List<T?>, element: T?): Int = list.binarySearch(element)

    @JvmStatic
    fun g(list: List<Any?>, comparison: (Any?) -> Int): Int = list.binarySearch(comparison = comparison)

    /**
     * Twelve elements give chunks of 5, 5 and 2.
     */
    @JvmStatic
    fun h(list: ArrayList<Any?>): List<List<Any?>> = list.chunked(5)

    /** Size of a collection, or 10 when the iterable does not know its size. */
    @JvmStatic
    fun i(iterable: Iterable<*>): Int = if (iterable is Collection<*>) iterable.size else 10

    @JvmStatic
    fun j(list: List<Any?>): List<Any?> = list.dropLast(1)

    /**
     * Position 1 is the first capturing group after the whole match, and the result is null when
     * there is no such entry or that group did not match.
     */
    @JvmStatic
    fun k(groups: MatchGroupCollection): Any? = groups.elementAtOrNull(1)

    /**
     * Limit is -1 (no limit) only when bit 16 is set, otherwise 0. With separator ";", prefix "[",
     * postfix "]" and mask 0, the elements a and b append "[...]", because no element fits and
     * "..." is added.
     */
    @JvmStatic
    fun l(
        iterable: Iterable<Any?>,
        buffer: Appendable,
        separator: String?,
        prefix: String?,
        postfix: String?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int
    ): Appendable {
        val truncated: CharSequence? = if ((mask and 32) != 0) "..." else null
        return iterable.joinTo(
            buffer,
            if ((mask and 2) != 0) ", " else separator!!,
            if ((mask and 4) != 0) "" else prefix!!,
            if ((mask and 8) != 0) "" else postfix!!,
            if ((mask and 16) != 0) -1 else 0,
            truncated ?: "...",
            if ((mask and 64) != 0) null else transform
        )
    }

    /**
     * The elements 1 and 2 become "<1, 2>".
     */
    @JvmStatic
    fun m(iterable: Iterable<Any?>): String = iterable.joinToString(", ", "<", ">", -1, "...", null)

    /**
     * Uses the same bit scheme as l with each bit one place lower, and builds a new String instead
     * of appending to a buffer.
     */
    @JvmStatic
    fun n(
        iterable: Iterable<Any?>,
        separator: String?,
        prefix: String?,
        postfix: String?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int
    ): String {
        val truncated: CharSequence? = if ((mask and 16) != 0) "..." else null
        return iterable.joinToString(
            if ((mask and 1) != 0) ", " else separator!!,
            if ((mask and 2) != 0) "" else prefix!!,
            if ((mask and 4) != 0) "" else postfix!!,
            if ((mask and 8) != 0) -1 else 0,
            truncated ?: "...",
            if ((mask and 32) != 0) null else transform
        )
    }

    /**
     * Returns null for an empty list.
     */
    @JvmStatic
    fun <T : Comparable<T>> o(list: ArrayList<T>): T? = list.minOrNull()

    @JvmStatic
    fun p(iterable: MutableIterable<Any?>, predicate: (Any?) -> Boolean) {
        iterable.removeAll(predicate)
    }

    @JvmStatic
    fun q(list: MutableList<Any?>, predicate: (Any?) -> Boolean) {
        list.removeAll(predicate)
    }

    @JvmStatic
    fun r(list: ArrayList<Any?>) {
        // Does nothing on an empty list.
        list.removeLastOrNull()
    }

    @JvmStatic
    fun <E : Enum<E>> s(set: EnumSet<E>, predicate: (E) -> Boolean) {
        set.retainAll(predicate)
    }

    @JvmStatic
    fun t(list: List<Byte>): ByteArray = list.toByteArray()

    @JvmStatic
    fun u(iterable: Iterable<Any?>, list: ArrayList<Any?>): Collection<Any?> = iterable.toCollection(list)
}
