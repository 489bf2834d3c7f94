// Stand-in for the Adobe Optimize extension's Offer (not served by any registry): one offer of a
// proposition, with its content.
package com.adobe.marketing.mobile.optimize

data class Offer(val id: String, val content: String)
