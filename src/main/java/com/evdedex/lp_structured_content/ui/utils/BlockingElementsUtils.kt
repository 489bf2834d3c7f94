/*
 * Declares an empty class with no members.
 */
package com.evdedex.lp_structured_content.ui.utils

class BlockingElementsUtils
