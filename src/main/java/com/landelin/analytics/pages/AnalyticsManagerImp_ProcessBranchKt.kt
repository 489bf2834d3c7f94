/*
 * Turns branch.io link data into analytics context. parseBranchString builds a key map from a raw
 * string. processBranchData reads the referring link, canonical URL, campaign, customer key and
 * athlete ID from that map and fills a scratch map of Channel, ReferringDomain, Campaign and URL.
 * It copies combined values to the output only when all four of those pull successfully. A missing
 * campaign falls back to the camp query value of canonical_url in the manager's intentExtras.
 */
package com.landelin.analytics.pages

import com.landelin.analytics.AnalyticsManagerImp
import com.landelin.analytics.AnalyticsStringHelpers
import com.landelin.analytics.PullPair
import com.landelin.analytics.constants.ContextVariableFormats
import com.landelin.analytics.constants.ContextVariableTypes
import com.landelin.analytics.constants.buildVariableName
import com.landelin.analytics.pullString
import com.landelin.analytics.pullUrlQueryValue
import java.net.URI
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.text.Regex

//region Process branch.io strings and create a map based on a key/value schema

internal fun AnalyticsManagerImp.parseBranchString(branchString: String): LinkedHashMap<String, Any?> {
    // Each key is rewritten through a regex replacement; if two keys end up equal, mapKeys keeps
    // the value of the later entry.
    return AnalyticsStringHelpers.stringToMap(branchString).mapKeys {
        Regex("").replace(it.key, "")
    } as LinkedHashMap<String, Any?>
}

//endregion

//region Process branch data

internal fun AnalyticsManagerImp.processBranchData(
    name: String,
    branchMap: LinkedHashMap<String, Any?>
): AnalyticsManagerImp.PageContextData {
    val outputData: HashMap<String, Any> = hashMapOf()


    // An empty name adds no prop-2 entry but is still returned as the PageContextData name.
    if (name.isNotEmpty()) {
        outputData[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] =
            name
    }

    // All four scratch keys exist from the start, so the branches below only overwrite them, and
    // each one is later judged by pullString.
    val branchTempData: HashMap<String, String?> = hashMapOf(
        Pair("Channel", ""),
        Pair("ReferringDomain", ""),
        Pair("Campaign", ""),
        Pair("URL", "")
    )

    // ReferringLinkScan
    // The URL used to generate the Branch Link
    val referringLinkPull = pullString("referring_link", branchMap)

    // CanonicalUrlScrape
    // The targeted URL after the Branch link has been followed
    val canonicalURLPull = pullString("canonical_url", branchMap)

    // CampaignScan
    val campaignPull = pullString("camp", branchMap)
    // When camp is missing from branchMap, canonical_url is read from intentExtras instead and its
    // camp query parameter is used; if either lookup fails, the original failed pull is kept, so
    // campaignFinalPull.second stays false.
    val campaignFinalPull = if (!campaignPull.second) {

        // CampaignCanonicalScan
        // seems to be a stop gap if campaign cannot be found
        val canonicalUrlPull = pullString("canonical_url", intentExtras)

        var tempValue: PullPair<String, Boolean>? = null

        if (canonicalUrlPull.second) {
            val campaignTempPull =
                pullUrlQueryValue(canonicalUrlPull.first, "camp")
            tempValue =
                if (campaignTempPull.second) {
                    campaignTempPull
                } else {
                    null
                }
        }

        tempValue ?: campaignPull
    } else {
        campaignPull
    }

    if (referringLinkPull.second) {
        // ReferringDomain parser
        // parse out ReferringLink into domain part from referringLinkPull
        val nonTokenizedReferringDomain: String =
            referringLinkPull.first.split("/").let {
                if (it.count() > 2) it[2].lowercase() else ""
            }

        branchTempData["ReferringDomain"] = nonTokenizedReferringDomain

        // Channel parser
        "360.cn,abcsok.no,alhea.com,search.alot.com,alot.com,altavista.co,altavista.de,search.aol.,suche.aolsvc.de,ask.jp,ask.co,isearch.avg.com,baidu.com,blekko.com,bing.com,search.cnn.com,search.xfinity.com,contenko.com,daum.net,search.daum.net,ask.reference.com,dogpile.com,duckduckgo.com,search.earthlink.net,excite.co,msxml.excite.com,goodsearch.com,google.,googlesyndication.com,.googleadservices.com,icqit.com,info.com,search.infospace.com,infospace.com,ixquick.com,libero.it,search.lycos.com,mail.ru,msn.com,.mywebsearch.com,mywebsearch.com,myway.com,naver.com,search.naver.com,netscape.com,optimum.net,reference.com,search.rr.com,search-results.com,seznam.cz,so.com,sogou.com,tiscali.it,www.tiscali.co.uk,virgilio.it,yandex,webcrawler.com,wow.com,yahoo.com,search.yahoo.com,yahoo.co.jp,r.search.yahoo.com,zensearch.com"
            .split(",")
            .forEach {
                nonTokenizedReferringDomain.contains(it.lowercase())
            }

        branchTempData["Channel"] =
            if (campaignFinalPull.second) "" else ""

    } else {
        branchTempData["ReferringDomain"] = ""
    }

    if (campaignFinalPull.second) {
        var firstMap: PullPair<String, Boolean> = campaignFinalPull

        firstMap = firstMap.run {
            // Only the text before the first & is kept: a campaign of spring&x=1 becomes spring,
            // while one without & leaves the pull unchanged.
            val campaignStringArray = this.first.split("&", limit = 2)
            if (campaignStringArray.count() > 1) {
                PullPair(campaignStringArray[0], true)
            } else {
                firstMap
            }
        }
        val campaignPreFilter = firstMap.first // defined here for further processing

        branchTempData["Campaign"] = firstMap.first

        // The value just stored is pulled back, so prefix mapping runs only when pullString
        // accepts the trimmed campaign.
        if (pullString("Campaign", branchTempData).second) {
            val stringPrefix = campaignPreFilter.let {
                // The prefix is the first three characters uppercased, so spring gives SPR;
                // campaigns shorter than three characters give an empty prefix.
                if (it.count() >= 3) it.substring(startIndex = 0, endIndex = 3)
                    .uppercase() else ""
            }

            // Map the campaign prefix to its channel
            var campaignExtracted = stringPrefix

            // Each entry whose value is a list is searched for a case-insensitive match. A match
            // replaces campaignExtracted with the entry key and ends that inner loop, and later
            // entries are then compared against that key rather than the prefix.
            AnalyticsStringHelpers.stringToMap("").forEach { entry ->
                val entryValue = entry.value
                if (entryValue is ArrayList<*>) {
                    for (it in entryValue) {
                        if (it is String && campaignExtracted.lowercase() == it.lowercase()) {
                            campaignExtracted = entry.key
                            break
                        }
                    }
                }
            }

            // A non-empty result becomes the Channel, and Campaign is written again with the text
            // before the first &.
            if (campaignExtracted.count() > 0) {
                branchTempData["Channel"] = campaignExtracted
                branchTempData["Campaign"] = campaignPreFilter
            }
        }
    } else {
        branchTempData["Campaign"] = ""
    }

    if (branchTempData["Channel"] != null && canonicalURLPull.second) {
        val canonicalUrlValue = canonicalURLPull.first
        val matchWord = ""
        val extractUrlParamKeys =
            arrayListOf("", "", "", "", "", "", "", "")
        val finalUrl = StringBuilder(matchWord)

        // A canonical URL that the URI constructor rejects is caught and leaves uri null, so URL
        // holds just the builder's starting text.
        val uri: URI? = try {
            URI(canonicalUrlValue)
        } catch (e: Throwable) {
            null
        }

        val host = uri?.host
        if (uri != null && host != null) {
            finalUrl.append(host.removePrefix(matchWord))
            finalUrl.append(uri.path)

            val q = uri.query
            if (q != null) {
                var isFirstEntry = true
                q.split(*charArrayOf())
                    .fold(initial = LinkedHashMap<String, String>()) { map, q ->
                        q.split(
                            *charArrayOf()
                        )
                            .let { pieces ->
                                if (pieces.size > 1) {
                                    // Pieces with no second part are dropped, and a repeated name
                                    // keeps its last value in first-seen order.
                                    map[pieces[0]] = pieces[1]
                                }
                            }
                        map
                    }
                    .let {
                        // Only names listed in extractUrlParamKeys are appended, the first after ?
                        // and the rest after &, producing host, path, then ?a=1&b=2.
                        it.forEach { (key, value) ->
                            if (extractUrlParamKeys.contains(key)) {
                                val appender = if (isFirstEntry) "?" else "&"
                                finalUrl.append("$appender$key=$value")
                                isFirstEntry = false
                            }
                        }
                    }
            }
        }

        branchTempData["URL"] = finalUrl.toString()
    } else {
        branchTempData["URL"] = ""
    }

    // Process branchData. At this point all branch variables should be valid and pulled out
    // Any linking next should be between branch variables from above.

    // process Channel, ReferringDomain, Campaign, URL, customerkey, AthleteID
    val channelPull = pullString("Channel", branchTempData)
    // Scratch values are pulled again so that every output check below uses the same pullString
    // success flag.
    val referringDomainPull = pullString("ReferringDomain", branchTempData)
    val campaignPull2 = pullString("Campaign", branchTempData)
    val urlPull = pullString("URL", branchTempData)

    val customerKeyPull = pullString("customerkey", branchMap)
    val athleteIdPull = pullString("AthleteID", branchMap)

    // The lowercase campaign key receives the channel only when the campaign text is non-empty.
    if (channelPull.second && campaignPull2.second) {
        val channel =
            (if (campaignPull2.first != "") channelPull.first else "")
        outputData["Campaign".lowercase()] = channel
    }

    // The evar 92 variable joins channel, lowercased domain, lowercased campaign and URL with |,
    // so X, Host, Spring and u give X|host|spring|u.
    if (referringDomainPull.second && channelPull.second && campaignPull2.second && urlPull.second) {
        outputData[buildVariableName(
            ContextVariableTypes.evar,
            92,
            ContextVariableFormats.and
        )] =
            listOf(
                channelPull.first,
                referringDomainPull.first.lowercase(),
                campaignPull2.first.lowercase(),
                urlPull.first
            ).joinToString("|")

        // The evar 93 variable gets the name buildVariableName produces for evar 92 in copy
        // format, not the joined text itself.
        outputData[buildVariableName(
            ContextVariableTypes.evar,
            93,
            ContextVariableFormats.and
        )] =
            buildVariableName(ContextVariableTypes.evar, 92, ContextVariableFormats.copy)

        // Customer key and athlete ID are written only inside this block, so a failed domain,
        // channel, campaign or URL pull drops them too.
        if (customerKeyPull.second) {
            val customerPullValue = customerKeyPull.first
            val isValidCustomerKey = if (Regex("").matches(customerPullValue)) {
                customerPullValue.contains("")
            } else {
                customerPullValue != ""
            }
            if (isValidCustomerKey) {
                outputData[buildVariableName(
                    ContextVariableTypes.evar,
                    22,
                    ContextVariableFormats.and
                )] =
                    customerPullValue
            }
        }

        // The athlete ID goes to the evar 29 variable without further checks.
        if (athleteIdPull.second) {
            outputData[buildVariableName(ContextVariableTypes.evar, 29, ContextVariableFormats.and)] =
                athleteIdPull.first
        }
    }

    // When pulls fail, outputData may hold only the prop-2 entry or nothing at all.
    return AnalyticsManagerImp.PageContextData(name, outputData)
}
//endregion
