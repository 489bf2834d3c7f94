/*
 * Each helper forwards to one standard array extension, and the object keeps no state. The
 * copyInto helpers copy the half-open range [startIndex, endIndex) and throw
 * IndexOutOfBoundsException when the range exceeds the source or the destination is too small.
 */
package kotlin.collections

import kotlinx.coroutines.internal.Symbol

/**
 * Helpers that call the standard array extensions with fixed arguments.
 * Where a helper takes a [mask], each set bit makes the matching argument take its default.
 */
object ArraysKt {

    @JvmStatic
    fun a(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun b(source: FloatArray, destination: FloatArray, endIndex: Int) {
        source.copyInto(destination, 0, 0, endIndex)
    }

    @JvmStatic
    fun c(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun d(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun e(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun f(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
    }

    @JvmStatic
    fun g(source: FloatArray, destination: FloatArray) {
        // Copies the first six floats to index 0, so source needs at least six elements.
        source.copyInto(destination, endIndex = 6)
    }

    /**
     * With mask 10 (bits 2 and 8), the passed offset and endIndex are ignored, all of source goes
     * to index 0, and destination is returned.
     */
    @JvmStatic
    fun h(source: IntArray, destination: IntArray, destinationOffset: Int, endIndex: Int, mask: Int): IntArray =
        source.copyInto(
            destination,
            if ((mask and 2) != 0) 0 else destinationOffset,
            0,
            if ((mask and 8) != 0) source.size else endIndex
        )

    /**
     * Only bit 8 is read, and the copy always starts at index 0 of both arrays.
     */
    @JvmStatic
    fun i(source: Array<out Any?>, destination: Array<Any?>, endIndex: Int, mask: Int): Array<Any?> =
        source.copyInto(destination, 0, 0, if ((mask and 8) != 0) source.size else endIndex)

    @JvmStatic
    fun j(array: Array<out Any?>): List<Any?> = array.drop(2)

    /**
     * A 30-byte array yields its first 2 bytes, and 28 bytes or fewer yield an empty list.
     */
    @JvmStatic
    fun k(bytes: ByteArray): List<Byte> = bytes.dropLast(28)

    /**
     * Fills from index 0 up to toIndex, or to the end when bit 4 is set.
     */
    @JvmStatic
    fun l(array: IntArray, element: Int, toIndex: Int, mask: Int) {
        array.fill(element, 0, if ((mask and 4) != 0) array.size else toIndex)
    }

    @JvmStatic
    fun m(array: Array<Any?>, symbol: Symbol) {
        array.fill(symbol)
    }

    /**
     * Joins with single spaces and no prefix or postfix into builder, and returns that builder.
     */
    @JvmStatic
    fun n(chars: CharArray, builder: StringBuilder): Appendable = chars.joinTo(builder, " ")

    /**
     * Wraps the joined elements in angle brackets and keeps the default ", " separator.
     */
    @JvmStatic
    fun o(array: Array<out Any?>, builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
        array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
    }

    @JvmStatic
    fun p(bytes: ByteArray, separator: String, transform: ((Byte) -> CharSequence)?): String =
        bytes.joinToString(separator, transform = transform)

    @JvmStatic
    fun q(chars: CharArray): String = chars.joinToString("")

    @JvmStatic
    fun r(
        array: Array<out Any?>,
        separator: String?,
        prefix: String?,
        postfix: String?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int
    ): String {
        // Bit 1 selects ", ", bits 2 and 4 empty the prefix and postfix, and bit 32 drops the
        // transform. No limit is passed, so the limit is always its default -1 (no limit).
        val truncated: CharSequence? = if ((mask and 16) != 0) "..." else null
        // truncated falls back to "..." when bit 16 is clear, so every mask passes the same text.
        // When bit 1, 2 or 4 is clear, the matching argument must be non-null or its !! throws
        // NullPointerException.
        return array.joinToString(
            if ((mask and 1) != 0) ", " else separator!!,
            if ((mask and 2) != 0) "" else prefix!!,
            if ((mask and 4) != 0) "" else postfix!!,
            -1,
            truncated ?: "...",
            if ((mask and 32) != 0) null else transform
        )
    }

    /**
     * Sorts only indices 0 until toIndex in place, and later elements keep their order.
     */
    @JvmStatic
    fun s(array: Array<out Any?>, comparator: Comparator<Any?>, toIndex: Int) {
        array.sortWith(comparator, 0, toIndex)
    }

    /**
     * Appends every element to list and returns that same list.
     */
    @JvmStatic
    fun t(array: Array<out Any?>, list: ArrayList<Any?>): Collection<Any?> = array.toCollection(list)
}
