/*
 * Builds JavaScript snippets as strings and runs them in a WebView through a "javascript:" URL.
 * The builders nest. For example, clickElement(getFirstElement(getElementsByClassName("x"))) gives
 * document.getElementsByClassName("x")[0].click().
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.webkit.WebView

object CobrowseJSUtils {
    @JvmStatic
    fun WebView.setControlsOpacity(visible: Boolean) {
        // A class string that contains a space matches elements that have both classes.
        executeScript(buildOpacityScript(getFirstElement(getElementsByClassName("cobrowse-button-container cobrowse-button-container-consumer")), visible))
        executeScript(buildOpacityScript(getFirstElement(getElementsByClassName("cobrowse-local-video cobrowse-local-video-consumer")), visible))
    }

    /**
     * Opacity 0.0 hides the element visually, but it stays in the layout.
     */
    private fun buildOpacityScript(element: String, visible: Boolean) = "$element.style.opacity=${if (visible) "1.0" else "0.0"}"

    @JvmStatic
    fun WebView.executeScript(script: String) = loadUrl("javascript:$script")

    @JvmStatic
    fun getFirstElement(element: String) = "$element[0]"

    @JvmStatic
    fun clickElement(element: String) = "$element.click()"

    @JvmStatic
    fun getElementsByClassName(className: String) = "document.getElementsByClassName(\"$className\")"

}
