/*
 * Marker interface with no members, so implementing it adds only the type.
 */
package com.landelin.reusuableui.widget

interface AccountActionListener
