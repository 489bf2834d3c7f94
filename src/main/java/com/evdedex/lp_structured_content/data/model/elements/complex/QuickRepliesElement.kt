package com.evdedex.lp_structured_content.data.model.elements.complex

import com.evdedex.lp_structured_content.data.model.elements.BaseElement

/**
 * The quick-reply chips offered under a message, in display order.
 */
class QuickRepliesElement(@JvmField val elements: List<BaseElement>, val itemsPerRow: Int) : BaseElement("quickReplies")
