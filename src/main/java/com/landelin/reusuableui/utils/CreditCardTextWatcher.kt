/*
 * Formats a typed card number into space-separated groups and reports the detected card type on
 * each edit. beforeTextChanged and onTextChanged set isDeleting for the current change, and
 * afterTextChanged then reads it. afterTextChanged keeps only the digits and matches their leading
 * digits against cardInfos in list order. It reports the type through onCardTypeChanged, then
 * rewrites the text with spaces at that card's divider positions when the layout is off and the
 * edit is not a deletion. Subclasses decide what a type change does.
 */
package com.landelin.reusuableui.utils

import android.text.Editable
import android.text.TextWatcher
import com.landelin.core.extensions.toIntOrZero
import com.landelin.repositories.utils.CardType

abstract class CreditCardTextWatcher : TextWatcher {

    /**
     * Set fresh for each change by beforeTextChanged, then narrowed by onTextChanged, so it is
     * true only for an edit that removed characters and inserted none.
     */
    private var isDeleting = false

    /**
     * Called from afterTextChanged with the detected type, or with ERROR when the text is empty,
     * has no digits, or does not yet complete a number that needs its full length.
     */
    abstract fun onCardTypeChanged(cardType: CardType)

    /**
     * The search takes the first match, so the order matters: the prefix 524364 sits before
     * MASTERCARD's 5, and 604414 before DISCOVER's 6. Once "5243" is typed it still reads as
     * MASTERCARD, and it turns into DICKS_PL_MASTERCARD at "524364".
     */
    private val cardInfos: ArrayList<CardInfo> = arrayListOf<CardInfo>().apply {

        add(
            CardInfo(
                cardType = CardType.VISA,
                maxLength = 16,
                dividerPosition = intArrayOf(4, 9, 14),
                range = arrayOf(
                    intArrayOf(4)
                )
            )
        )

        add(
            CardInfo(
                cardType = CardType.DICKS_PL_MASTERCARD,
                maxLength = 16,
                dividerPosition = intArrayOf(4, 9, 14),
                range = arrayOf(
                    intArrayOf(524364)
                )
            )
        )

        add(
            CardInfo(
                cardType = CardType.MASTERCARD,
                maxLength = 16,
                dividerPosition = intArrayOf(4, 9, 14),
                range = arrayOf(
                    intArrayOf(5),
                    intArrayOf(2221,2720)
                )
            )
        )

        add(
            CardInfo(
                cardType = CardType.AMERICAN_EXPRESS,
                maxLength = 15,
                dividerPosition = intArrayOf(4, 11),
                range = arrayOf(
                    intArrayOf(3)
                )
            )
        )

        add(
            CardInfo(
                cardType = CardType.DICKS_PLCC,
                maxLength = 16,
                dividerPosition = intArrayOf(4, 9, 14),
                range = arrayOf(
                    intArrayOf(604414)                )
            )
        )

        add(
            CardInfo(
                cardType = CardType.DISCOVER,
                maxLength = 16,
                dividerPosition = intArrayOf(4, 9, 14),
                range = arrayOf(
                    intArrayOf(6)
                )
            )
        )

        add(
            CardInfo(
                cardType = CardType.ERROR,
                maxLength = 16,
                dividerPosition = intArrayOf(4, 9, 14),
                range = arrayOf(
                    intArrayOf(0),
                    intArrayOf(1),
                    intArrayOf(2),
                    intArrayOf(7),
                    intArrayOf(8),
                    intArrayOf(9)
                )
            )
        )
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // count > 0 with after == 0 means characters were removed and nothing was put in their
        // place.
        isDeleting = count > 0 && after == 0
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        isDeleting = isDeleting && before > count
    }

    override fun afterTextChanged(editable: Editable) {
        // Trimming drops a divider left at the end by a deletion. A deletion is still detected and
        // validated, but not reformatted, so a deleted divider stays deleted.
        if (isDeleting) {
            val trimmed = editable.trim()
            if (trimmed.length != editable.length) {
                editable.replace(0, editable.length, trimmed)
                // replace runs this watcher again, so detection for the trimmed text happens in
                // that nested call.
                return
            }
        }
        // A text holding only one of these marks is cleared, and the pass stops there.
        if (editable.toString() == "." || editable.toString() == "," || editable.toString() == "-") {
            editable.replace(0, editable.length, "")
            return
        }

        // Starts as ERROR and is sent unchanged for empty text or when no entry matches.
        var cardType: CardType = CardType.ERROR
        if (editable.isEmpty()) {
            onCardTypeChanged(cardType)
            return
        }

        // Spaces and any other non-digits are dropped, so matching and reformatting see only the
        // digits.
        val digitsOnlyList = arrayListOf<Char>().apply {
            for (i in 0 until editable.length)
                if (editable[i].isDigit()) add(editable[i])
        }

        var cardInfo: CardInfo? = null

        // The first card whose prefix range matches a growing prefix of the digits wins
        search@ for (item in cardInfos) {
            for (prefixRange in item.range) {
                // A one-element range is an exact prefix (min = max). A two-element range is an
                // inclusive span, such as 2221..2720. Any other size gives 0..0.
                val minPrefix = if (prefixRange.size == 1 || prefixRange.size == 2) prefixRange[0] else 0
                val maxPrefix = when {
                    prefixRange.size == 1 -> prefixRange[0]
                    prefixRange.size == 2 -> prefixRange[1]
                    else -> 0
                }

                // The key grows one digit at a time. Adding a digit only makes a number larger, so
                // the loop stops as soon as the key passes maxPrefix. For example, 2, 25, 255,
                // 2550 stops at 2550 against 2720.
                val key = StringBuilder()
                for (digit in digitsOnlyList) {
                    key.append(digit)
                    val number = key.toString().toIntOrZero()
                    if (number in minPrefix..maxPrefix) {
                        cardInfo = item
                        break@search
                    }
                    if (number > maxPrefix)
                        break
                }
            }
        }

        // This happens only when the text has no digits, because each leading digit 0 to 9 falls
        // in some entry's single-digit range.
        if(cardInfo == null) {
            onCardTypeChanged(cardType)
            return
        }

        val stringKey = StringBuilder().apply {
            digitsOnlyList.forEach {
                append(it)
            }
        }.toString()

        // A matched card gets its type only at full length, so "4111" reports ERROR and 16 digits
        // report VISA. The two DICKS types are reported as soon as their prefix matches.
        when {
            stringKey.length == cardInfo!!.maxLength -> {
                cardType = cardInfo!!.cardType
            }
            cardInfo!!.cardType == CardType.DICKS_PLCC -> cardType = cardInfo!!.cardType
            cardInfo!!.cardType == CardType.DICKS_PL_MASTERCARD -> cardType = cardInfo!!.cardType
            else -> cardType = CardType.ERROR
        }

        // Sent before any reformatting, so the listener sees the type before the text is
        // rewritten.
        onCardTypeChanged(cardType)


        // Digits plus one space per divider: 16 + 3 = 19 for VISA, 15 + 2 = 17 for
        // AMERICAN_EXPRESS.
        val maxLength = cardInfo!!.maxLength + cardInfo!!.dividerPosition.size
        val dividerPositions = cardInfo!!.dividerPosition
        // The text is well formed when it fits within maxLength, each divider index holds a space
        // and each other index holds a digit. A partial "1234" passes.
        var formatCheck = editable.length <= maxLength
        for (i in 0 until editable.length) {
            formatCheck = formatCheck and
                    if (dividerPositions.contains(i)) editable[i] == ' '
                    else editable[i].isDigit()
        }

        // Skipped while deleting, so a user can step back over a space without it being put back.
        if (!formatCheck && !isDeleting) {
            val oldString = editable.toString()
            val newString = StringBuilder()
            var index = 0

            // Digits past maxLength are dropped. With dividers 4 and 11, fifteen AMEX digits
            // become "3714 496353 98431".
            for (i in 0 until minOf(digitsOnlyList.size, cardInfo!!.maxLength)) {
                if (dividerPositions.contains(index)) {
                    newString.append(' ')
                    index++
                }
                newString.append(digitsOnlyList[i])
                index++
            }

            // Replaces the whole text, which runs this watcher again. The new text then passes the
            // format check.
            editable.replace(0, oldString.length, newString)
        }
    }

    /**
     * maxLength counts digits only. dividerPosition holds indices in the formatted string where
     * spaces go. Each range entry is one exact prefix or a two-value inclusive span.
     */
    inner class CardInfo(
        val cardType: CardType,
        val maxLength: Int,
        val dividerPosition: IntArray,
        val range: Array<IntArray>,
    )
}
