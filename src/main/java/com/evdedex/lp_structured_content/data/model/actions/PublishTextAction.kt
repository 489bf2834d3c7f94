package com.evdedex.lp_structured_content.data.model.actions

/**
 * Sends [text] into the conversation as if the consumer had typed it.
 */
class PublishTextAction(val text: String) : Action("publishText")
