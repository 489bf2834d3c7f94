/*
 * Declares a class with no members beyond an empty companion object.
 */
package com.evdedex.messaging.utils

class GetActiveConversationsHelper  {
    companion object
}
