/*
 * Finds markdown links written as #md#[text](url)#/md# and rewrites a message as plain text or as
 * a spannable with clickable link text. parseMarkdownHyperlinks scans once, records each link's
 * range in the original message with its text and URL, and drops malformed entries. The other two
 * methods walk that list in order, copy the text between links and replace each marked-up range
 * with its link text, so they need the items ascending and non-overlapping, as the parser returns
 * them.
 */
package com.evdedex.infra.utils.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

/**
 * General utility class for markdown hyperlinks.
 */
object HyperLinkUtils {

    @JvmStatic
    fun parseMarkdownHyperlinks(message: String): ArrayList<MarkdownHyperlinkItem> {
        /* Markdown Hyperlink format: "#md#[LINK TEXT](https://www.example.com)#/md#" */
        val hyperlinks = arrayListOf<MarkdownHyperlinkItem>()
        // Set after an opening #md# until its #/md# is found; while set, further #md# markers are
        // not detected and become part of the current link.
        var shouldCollectHyperlinkText = false

        /* Scan message a collect indices of markdown links */
        var loopIndex = 0
        // Stops five characters before the end so both the 4-character and 5-character substrings
        // stay in range; a message shorter than five characters yields no links.
        while (loopIndex <= message.length - 5) {

            /* Detect start of link */
            if (!shouldCollectHyperlinkText) {
                val opening = message.substring(loopIndex, loopIndex + 4)

                if (opening == "#md#") {
                    hyperlinks.add(MarkdownHyperlinkItem().apply {
                        this.startIndex = loopIndex
                        this.endIndex = -1
                    })

                    loopIndex += 4
                    shouldCollectHyperlinkText = true
                    continue
                }
            }

            /* Detect end of hyperlink */
            if (shouldCollectHyperlinkText) {
                val closing = message.substring(loopIndex, loopIndex + 5)

                if (closing == "#/md#") {
                    val lastOne = hyperlinks.last()

                    lastOne.endIndex = loopIndex + 5

                    val hyperlinkText = message.substring(
                        startIndex = lastOne.startIndex,
                        endIndex = lastOne.endIndex
                    )

                    /* Extract link text and url string */

                    /* Get substring indices */
                    val lastIndexOfSquareBracket = (hyperlinkText.length - 6)
                    val indicesOfRoundBraces = arrayListOf<Int>()

                    var linkTextIndex = 5
                    while (linkTextIndex <= hyperlinkText.length - 8) {
                        val substring = hyperlinkText.substring(linkTextIndex, linkTextIndex + 2)
                        if ("](" == substring) {
                            indicesOfRoundBraces.add(linkTextIndex)
                            linkTextIndex += 2
                        } else {
                            linkTextIndex++
                        }
                    }
                    for (it in indicesOfRoundBraces) {
                        // [link text](url)
                        lastOne.linkText = hyperlinkText.substring(5, it)
                        lastOne.url = hyperlinkText.substring(it + 2, lastIndexOfSquareBracket)

                        if (lastOne.url == null) {
                            lastOne.url = ""
                            break
                        }

                        /* Validate protocol ( http:// or https:// ) */
                        val validUrl = lastOne.url?.startsWith("http://") == true || lastOne.url?.startsWith("https://") == true

                        if (validUrl) {
                            break
                        }
                    }

                    loopIndex += 5
                    shouldCollectHyperlinkText = false
                    continue
                }
            }
            loopIndex++
        }

        /* Remove markdown items with invalid format */
        return hyperlinks.filter { hyperlink ->
            /* Validate indices and empty params */
            val invalid =
                hyperlink.startIndex == -1 || hyperlink.endIndex <= hyperlink.startIndex || TextUtils.isEmpty(hyperlink.linkText) || TextUtils.isEmpty(hyperlink.url)

            // An unclosed link keeps endIndex -1 and fails the index test; links with no "](" keep
            // null text and URL and are dropped with an error logged.
            if (invalid) {
                LPLog.e(
                    "HyperLinkUtils",
                    ErrorCode.ERR_00000149,
                    "Invalid markdown hyperlink format."
                )
            }

            return@filter !invalid
        } as ArrayList<MarkdownHyperlinkItem>
    }

    /**
     * Converts the message to plain text, keeping only the link text of markdown hyperlinks.
     */
    @JvmStatic
    fun toPlainMessage(message: String): String {
        val hyperlinks = parseMarkdownHyperlinks(message = message)
        val stringBuilder = StringBuilder()

        var startIndex = 0
        var hyperlinksIndex = 0
        while (startIndex < message.length) {
            if (hyperlinksIndex >= hyperlinks.size) {
                stringBuilder.append(message.substring(startIndex = startIndex))
                break
            }

            val hyperlinkItem = hyperlinks[hyperlinksIndex]
            stringBuilder.append(message.substring(startIndex, hyperlinkItem.startIndex))
            stringBuilder.append(hyperlinkItem.linkText)
            startIndex = hyperlinkItem.endIndex
            hyperlinksIndex++
        }

        return stringBuilder.toString()
    }

    /**
     * Create a message with hyperlinks
     */
    @JvmStatic
    fun createSpannableMessage(color: Int, message: String, hyperlinksCoordinates: ArrayList<MarkdownHyperlinkItem>): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        var startIndex = 0
        var hyperLinksIndex = 0
        while (startIndex < message.length) {
            if (hyperLinksIndex >= hyperlinksCoordinates.size) {
                spannableStringBuilder.append(message.subSequence(startIndex, message.length).toString())
                break
            }

            val hyperlinkItem = hyperlinksCoordinates[hyperLinksIndex]
            spannableStringBuilder.append(message.subSequence(startIndex, hyperlinkItem.startIndex).toString())
            val linkText = hyperlinkItem.linkText
            spannableStringBuilder.append(linkText)
            // The span covers only the link text just appended, and exclusive-exclusive keeps
            // later text at its edges outside it; linkText must be non-null, as
            // parseMarkdownHyperlinks guarantees.
            spannableStringBuilder.setSpan(HyperlinkClickableSpan(hyperlinkItem.url, color), spannableStringBuilder.length - linkText!!.length, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            startIndex = hyperlinkItem.endIndex
            hyperLinksIndex++
        }
        return spannableStringBuilder
    }
}
