package com.evdedex.lp_structured_content.data.model.elements.basic

import com.evdedex.lp_structured_content.data.model.elements.ActionableElement

/**
 * A button with a [title]; quick replies are made of these.
 */
class ButtonElement(@JvmField val title: String) : ActionableElement("button")
