// Stand-in for the Adobe Optimize extension's entry point (not served by any registry): only the
// members this app calls. There is no decisioning server: the offer contents per scope name are held in
// [decisions] (empty unless something puts content there), and updatePropositions answers from it.
package com.adobe.marketing.mobile.optimize

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Extension
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object Optimize {

    private class OptimizeExtension : Extension()

    @JvmField
    val EXTENSION: Class<out Extension> = OptimizeExtension::class.java

    /** Offer contents per decision scope name, standing for the decisioning service. */
    @JvmStatic
    val decisions: MutableMap<String, List<String>> = Collections.synchronizedMap(LinkedHashMap())

    private val listeners = CopyOnWriteArrayList<AdobeCallback<MutableMap<DecisionScope, OptimizeProposition>>>()
    private val cache = Collections.synchronizedMap(LinkedHashMap<DecisionScope, OptimizeProposition>())

    /** Propositions received since the last reset (a copy). */
    @JvmStatic
    val cachedPropositions: Map<DecisionScope, OptimizeProposition> get() = synchronized(cache) { LinkedHashMap(cache) }

    /** Registers a listener called with the propositions of each update. */
    @JvmStatic
    fun onPropositionsUpdate(callback: AdobeCallback<MutableMap<DecisionScope, OptimizeProposition>>) {
        listeners.add(callback)
    }

    /**
     * Fetches propositions for the scopes: one per scope, with an offer for each content held in
     * [decisions] under the scope's name (none when nothing is held). Every listener is called with them.
     */
    @JvmStatic
    fun updatePropositions(decisionScopes: List<DecisionScope>) {
        val result = LinkedHashMap<DecisionScope, OptimizeProposition>()
        for (scope in decisionScopes.distinct()) {
            val offers = decisions[scope.name].orEmpty().map { Offer(UUID.randomUUID().toString(), it) }
            result[scope] = OptimizeProposition(UUID.randomUUID().toString(), scope.name, offers)
        }
        cache.putAll(result)
        listeners.forEach { it.call(LinkedHashMap(result)) }
    }

    /** Drops the cached propositions (an Optimize reset request event). */
    @JvmStatic
    fun clearCachedPropositions() {
        cache.clear()
    }
}
