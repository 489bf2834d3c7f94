package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.FullMessageRow

/**
 * Shows the welcome message row the SDK built, unless one is shown already or the user dismissed
 * it, then tells [callback] it is on screen.
 */
internal class MessagesAsListLoaderNewWelcomeMessageTask(
    private val listener: MessagesAsListLoaderListener,
    private val row: FullMessageRow,
    private val callback: AmsMessages.MessagesListener.OnWelcomeMessageShownCallback?,
    private val welcomeMessage: LPWelcomeMessage
) : Runnable {

    override fun run() {
        val loader = listener.loader
        if (loader.hasWelcomeMessage() || loader.isWelcomeMessageDismissed()) {
            LPLog.debug("MessagesAsListLoader", "welcome message already shown or dismissed")
            return
        }
        LPLog.debug("MessagesAsListLoader", "showing welcome message, frequency " + welcomeMessage.messageFrequency)
        loader.hideEmptyView()
        loader.removeLoadingItem()
        loader.mergeMessages(arrayListOf(row), true)
        callback?.onWelcomeMessageShown()
    }
}
