/*
 * Declares an empty interface, so implementers gain a type but owe no members.
 */
package com.evdedex.messaging.offline.api

interface OfflineConversationRepository
