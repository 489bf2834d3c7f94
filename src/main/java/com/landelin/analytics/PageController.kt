/*
 * Keeps the analytics page history as a linked list, with the current page at index 0 and the
 * previous page at index 1. The list starts with a single entry page. pushPage adds a new head
 * carrying the current name, type and loyalty id, so the old head becomes the previous page, then
 * trims the list to maxSize. Events are appended to the head page, and findPage maps the head and
 * prev keys to those two indices.
 */
package com.landelin.analytics

import com.landelin.analytics.constants.AdobeConstants
import com.landelin.core.logger.Logger

import java.util.LinkedList

class PageController : LinkedList<Page>() {
    val maxSize = 5

    init {
        this.add(Page(AdobeConstants.EntryPage.key, AdobeConstants.EntryPage.key))
    }

    companion object {
        const val headIndex = 0

        fun getHeadPageName(controller: PageController): String {
            return controller.getPageName(PageKeys.Current.key)
        }
    }

    // Pushes a copy of the current page onto the history, dropping the oldest beyond maxSize
    fun pushPage() {
        val name = getPageName(PageKeys.Current.key)
        val title = getPageTitle(PageKeys.Current.key)
        var loyaltyId = ""
        val currentPage: Page? = findPage(PageKeys.Current.key)
        if (currentPage != null) {
            loyaltyId = currentPage.loyaltyId ?: ""
        }
        this.addFirst(Page(name, title, loyaltyId))
        // Example: with 5 pages, a push makes 6, so the oldest page at the tail is dropped.
        if (super.size > maxSize) {
            this.removeLast()
        }
    }

    fun addEvent(event: String) {
        val currentPage: Page? = this.peekFirst()
        if (currentPage != null) {
            currentPage.events.add(event)
            this.set(headIndex, currentPage)
        }
    }

    fun addNumberedEvent(i: Int) {
        addEvent("event$i")
    }

    fun addNumberedEventValue(i: Int, value: String) {
        addEvent("event$i:$value")
    }

    fun getPageName(key: String): String {
        return findPage(key)?.name ?: ""
    }

    /**
     * Reads the page's type field and returns an empty string when no page matches.
     */
    fun getPageTitle(key: String): String {
        return findPage(key)?.type ?: ""
    }

    fun findPage(key: String): Page? {
        var p: Page? = null

        when (key) {
            PageKeys.Current.key -> {
                p = this.peekFirst()
            }
            PageKeys.Previous.key -> {
                try {
                    // With only the entry page present, index 1 is out of range, so a warning is
                    // logged and null is returned.
                    p = this[1]
                } catch (e: IndexOutOfBoundsException) {
                    Logger.warn("Page Controller", "Previous page doesn't exist: IndexOutOfBounds")
                } catch (e: Exception){
                    Logger.warn("Page Controller", "Previous page doesn't exist: Unknown")
                }
            }
        }

        return p
    }
}
