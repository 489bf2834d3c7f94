/*
 * Declares a memberless interface, so implementers take on no required methods.
 */
package com.evdedex.messaging.cache

interface DialogsCacheProvider
