package com.evdedex.infra.utils.markdown

/**
 * Holds the data of a parsed markdown hyperlink.
 *
 * @property startIndex - The link start index.
 * @property endIndex - The link end index.
 * @property linkText - The text part of the link.
 * @property url - The URL part of the link.
 */
class MarkdownHyperlinkItem {
    var startIndex = 0
    /**
     * Exclusive, just past "#/md#". It is -1 while a link is unclosed.
     */
    var endIndex = 0
    var linkText: String? = null
    var url: String? = null

    companion object
}
