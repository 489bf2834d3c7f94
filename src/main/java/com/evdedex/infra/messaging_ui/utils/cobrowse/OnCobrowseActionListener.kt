/*
 * Declares a listener interface that has no members.
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

interface OnCobrowseActionListener {

}
