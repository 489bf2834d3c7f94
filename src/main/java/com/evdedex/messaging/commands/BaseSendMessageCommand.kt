/*
 * Declares an abstract Command base that adds no members of its own.
 */
package com.evdedex.messaging.commands

import com.evdedex.infra.Command

abstract class BaseSendMessageCommand : Command
