/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.evdedex.messaging.provider

interface FileMessageProvider
