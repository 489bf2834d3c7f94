// Stand-in for the Adobe Optimize extension's DecisionScope (not served by any registry): a named
// decision scope; two scopes with the same name are equal.
package com.adobe.marketing.mobile.optimize

data class DecisionScope(val name: String)
