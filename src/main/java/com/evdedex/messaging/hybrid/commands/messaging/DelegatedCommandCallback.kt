/*
 * Declares an internal CommandCallback implementation that adds no members of its own.
 */
package com.evdedex.messaging.hybrid.commands.messaging

import com.evdedex.infra.CommandCallback

internal class DelegatedCommandCallback : CommandCallback
