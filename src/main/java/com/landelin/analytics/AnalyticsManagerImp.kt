/*
 * Turns app screen names and user actions into analytics payloads and hands each one to the
 * integrator. trackStateWithData picks a page name and context variables for each known state,
 * writes a Page into slot 0 of the shared PageController, prefixes the name with website and sends
 * it. trackActionWithData builds action variables and adds events through that same controller.
 * Actions read the "head" page's name, title and template, so what they send depends on the states
 * tracked before them. handleDeepLink fills intentExtras from an Intent, and the BranchLinkData
 * state clears that map once its link string has been processed.
 */
package com.landelin.analytics

import android.content.Intent
import android.util.Log
import com.landelin.analytics.constants.ContextVariableFormats
import com.landelin.analytics.constants.ContextVariableTypes
import com.landelin.analytics.constants.buildVariableName
import com.landelin.analytics.constants.evarName
import com.landelin.analytics.pages.GametimePageNames
import com.landelin.analytics.pages.buildCheckoutPageContext
import com.landelin.analytics.pages.buildFulfillmentDetails
import com.landelin.analytics.pages.buildGametimeContext
import com.landelin.analytics.pages.buildOnboardingContext
import com.landelin.analytics.pages.buildOrderConfirmationPageContext
import com.landelin.analytics.pages.formatAmount
import com.landelin.analytics.pages.parseBranchString
import com.landelin.analytics.pages.processBranchData
import com.landelin.core.logger.Logger
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Wraps the integrator and a PageController; website is the prefix of every state page name, and
 * appDataProvider supplies the default store value for fulfillment changes.
 */
internal class AnalyticsManagerImp(analyticsIntegrator: AdobeAnalyticsImp,
                                   val website: String,
                                   val appDataProvider: AppDataProvider) : AnalyticsManager {

    /**
     * Kept under the interface type; only the constructor's init block uses the concrete
     * integrator directly.
     */
    val integrator: AnalyticsIntegrator = analyticsIntegrator

    val separator = "~_~_~_~_~"
    val unsetInt = Int.MIN_VALUE
    val unsetDouble = Double.MIN_VALUE
    val emptyArray = arrayOf<Any>()
    val unsetArray: Array<*> = emptyArray
    val emptyContext = emptyMap<String, Any>()

    /**
     * Deep-link values captured by handleDeepLink, keyed by "canonical_url", "BranchLinkData" and
     * "referring_link"; LinkedHashMap keeps them in insertion order.
     */
    val intentExtras = LinkedHashMap<String, String>()
    /**
     * Shared page history; state tracking writes into it and action tracking reads the head page
     * and adds events through it.
     */
    val pageController = PageController()

    /**
     * Pairs a page name with a mutable context map, so callers can merge more entries into
     * contextData before sending, as trackStateWithData does with buildContextData.
     */
    class PageContextData(@JvmField val pageName: String, @JvmField val contextData: HashMap<String, Any>){}

    init {
        // Runs once at construction, so the integrator's extensions are registered before start or
        // any tracking call can reach it.
        analyticsIntegrator.registerExtensions()
    }
    override fun pauseLifecycle() {
        integrator.pauseLifecycle()
    }

    override fun setPushToken(token: String) {
        integrator.setPushToken(token)
    }

    override fun start() {
        integrator.start()
    }

    override fun startAssuranceSession(url: String) {
        integrator.startAssuranceSession(url)
    }

    override fun setDebugLogging(enabled: Boolean) {
        integrator.setDebugLogging(enabled)
    }

    override fun setAthleteId(athleteId: String) {
        integrator.updateAthleteIdentity(athleteId)
    }

    override fun trackState(state: String) {
        // Same path as a state with data, but with no input values, so only keys built from the
        // state name and the page history are sent.
        trackStateWithData(state, emptyMap())
    }

    override fun trackAction(action: String) {
        trackActionWithData(action, emptyMap())
    }

    /**
     * Callers hand an action name (e.g. "MyAccount_MyOrders"); it is tracked like trackAction.
     */
    override fun clearAthleteId(athleteId: String) {
        // The argument is sent as the action name with no data, so no identity call reaches the
        // integrator here.
        trackAction(athleteId)
    }

    @Suppress("NAME_SHADOWING")
    override fun trackStateWithData(state: String, inputData: Map<String, Any>) {
        // Collects every variable sent for this state; the per-state branches below either write
        // into it directly or merge their own map into it.
        val context:HashMap<String, Any> = HashMap<String, Any>()
        // Starts as the raw state and is replaced per branch; unknown states keep it, and it is
        // prefixed with website before sending.
        var rawJson: String = state

        // Called before the "prev" lookups below, so those reads are taken after the new entry is
        // added.
        pageController.pushPage()

        // The previous page's name goes into both evar27 and evar28, and its title into prop64 and
        // prop28.
        context[buildVariableName(ContextVariableTypes.evar, 27, ContextVariableFormats.and)] = pageController.getPageName("prev")
        context[buildVariableName(ContextVariableTypes.prop, 64, ContextVariableFormats.and)] = pageController.getPageTitle("prev")
        context[buildVariableName(ContextVariableTypes.evar, 28, ContextVariableFormats.and)] = pageController.getPageName("prev")
        context[buildVariableName(ContextVariableTypes.prop, 28, ContextVariableFormats.and)] = pageController.getPageTitle("prev")

        when (state) {
            "Home_Shop" -> {
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Home Page"
                rawJson = "Home Page: Home"
            }

            "Home_Discover" -> {
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Discover"
                rawJson = "Home Page: Discover"
            }

            "Home_Store" -> {
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Store Locator"
                rawJson = "Home Page: Store Locator"
            }

            "CLP" -> {
                val categoryID = this.pullString("CategoryID", inputData)
                val categoryName = this.pullString("CategoryName", inputData)

                // The suffix is added only when both IDs are found; otherwise the name stays
                // "Shopping: Category: " with nothing after it.
                rawJson = if (!categoryID.b || !categoryName.b) {
                    "Shopping: Category: "
                } else {
                    "Shopping: Category: ${categoryID.a} - ${categoryName.a}"
                }

                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Category"
            }

            "PLP" -> {
                val familyID = this.pullString("FamilyID",inputData)
                val familyName = this.pullString("FamilyName",inputData)

                //We need to first check to see if the familyId and the familyName are empty before creating the rawJson.
                //If the key:value pair values are empty we want to run the code based on a Search
                if (familyID.b && familyName.b && familyID.a != "" && familyName.a != "") {
                    rawJson = "Shopping: Family: " + familyID.a + " - " + familyName.a
                    context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Family"
                }else{
                    val searchTerm = this.pullString("EnteredSearchTerm", inputData)
                    var searchType = this.pullString("SearchType", inputData)
                    val dymType = this.pullString("DYMType", inputData)

                    // For automatic did-you-mean results, evar63 gets "entered|suggested" (e.g.
                    // "shoos|shoes"), and the search type becomes the DYM pair, so evar3 reads
                    // "DYMAuto".
                    if (dymType.b && dymType.a == "DYMAuto") {
                        val dymTerm = this.pullString("DYMTerm", inputData)
                        if (dymTerm.b) {
                            context[buildVariableName(ContextVariableTypes.evar, 63, ContextVariableFormats.and)] = searchTerm.a.toString() + "|" + dymTerm.a
                        }
                        searchType = dymType
                    }

                    pageController.addNumberedEvent(2)
                    val itemsShown = this.pullInt("ProductCountTotal", inputData)
                    if (itemsShown.b) {
                        // The total count is sent as a numeric event value, e.g. a count of 48
                        // gives "event67=48".
                        pageController.addEvent("event67=" + itemsShown.a.toInt())
                    }

                    context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Search Results"
                    context[buildVariableName(ContextVariableTypes.prop, 8, ContextVariableFormats.and)] = searchTerm.a
                    context[buildVariableName(ContextVariableTypes.evar, 2, ContextVariableFormats.and)] = searchTerm.a
                    context[buildVariableName(ContextVariableTypes.evar, 3, ContextVariableFormats.and)] = searchType.a
                    // The context map is wrapped together with the search page name, and that page
                    // name becomes rawJson.
                    val searchDetails = PageContextData("Shopping: Search: Results", context)
                    context += searchDetails.contextData
                    rawJson = searchDetails.pageName
                }
            }

            "PDP" -> {
                val itemId = this.pullString("ProductID",inputData)
                val itemName = this.pullString("ProductName",inputData)
                val nikeConnected = this.pullBoolean("nikeConnectedProduct", inputData)
                val pdpEvars:HashMap<String, Any> = HashMap<String, Any>()
                var pdpData:PageContextData

                if (nikeConnected.b) {
                    // The boolean is stored as its string form ("true" or "false") whenever the
                    // key is found.
                    pdpEvars[buildVariableName(ContextVariableTypes.evar, 131, ContextVariableFormats.and)] = nikeConnected.a.toString()
                }

                // The full product path runs only with both ID and name; otherwise the page is
                // just "PDP" and only the optional flag evar is sent.
                if (itemId.b && itemName.b) {
                    val linkTitle = itemId.a.toString()

                    rawJson = "Product: PDP: " + linkTitle + " - " + itemName.a
                    pdpEvars[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Product Detail"

                    pageController.addEvent("event1")

                    val evarArray:MutableList<String> = ArrayList<String>()
                    val itemTemplate = this.pullString("PageTemplate", inputData)
                    val itemRec = this.pullString("ProductRec",inputData)

                    // The template evar falls back to "Standard" when no PageTemplate is given.
                    evarArray.add(evarName(32) + if (itemTemplate.b) itemTemplate.a else "Standard")

                    if (itemRec.b) {
                        evarArray.add(evarName(52) + itemRec.a)
                    }

                    // The source depends on the page before: a recommendation gives "Cross Sell: "
                    // plus the previous title (e.g. "Cross Sell: Favorites"), a previous "Search
                    // Results" title gives "Internal Search", and anything else gives "Browse".
                    val browseString = if (itemRec.b) {
                        "Cross Sell: " + pageController.getPageTitle("prev")
                    } else {
                        if (pageController.getPageTitle("prev").equals("Search Results")) {
                            "Internal Search"
                        } else {
                            "Browse"
                        }
                    }

                    // The same browse source is written into both evar33 and evar58.
                    evarArray.add(evarName(33) + browseString)
                    evarArray.add(evarName(58) + browseString)

                    val reservationItem = this.pullBoolean("Reservation", inputData)

                    // The reservation evar is added only when the flag is present and true.
                    if (reservationItem.b && reservationItem.a) {
                        evarArray.add(evarName(127) + "Reservations")
                    }

                    // nested product details map; falls back to an empty map when missing or not a map
                    val productDetails = if (inputData["ProductDetails"] == null) {
                        Log.d("Analytics: Data value not found: ", "ProductDetails")
                        PullPair(emptyContext, false)
                    } else {
                        // A safe cast, so a value that is not a map gives the empty map with a
                        // false second part instead of throwing.
                        val detailsMap = inputData["ProductDetails"] as? Map<String, Any>
                        PullPair(detailsMap ?: emptyContext, detailsMap != null)
                    }
                    var firstPrice = 0.0
                    var strikeThrough = false

                    if (productDetails.b) {
                        val skuDetails = this.pullArray("ProductSKUDetails", productDetails.a)

                        if (skuDetails.b) {
                            val skuArray = skuDetails.a

                            // Each SKU entry is cast to a map; entries without a price are
                            // skipped.
                            for (sku in skuArray) {
                                val skuObj = sku as Map<String, Any>
                                val price = this.pullDouble("CurrentPricePerUnit", skuObj)
                                if (price.b) {
                                    // The first price seen becomes the reference, e.g. prices 50,
                                    // 50, 40 set firstPrice to 50 and set strikeThrough at the
                                    // third SKU.
                                    if (firstPrice == 0.0) {
                                        firstPrice = price.a.toDouble()
                                    }

                                    if (strikeThrough == false && firstPrice != price.a.toDouble()) {
                                        strikeThrough = true
                                    }
                                }
                            }
                        }
                    }

                    // The product string holds the ID with the template, recommendation, browse
                    // and reservation evars gathered above.
                    pdpEvars["&&products"] =
                        buildProductStringWithDefaults(linkTitle, evars = evarArray)

                    pdpData = PageContextData(rawJson, pdpEvars)
                } else {
                    pdpData = PageContextData("PDP", pdpEvars)
                }

                // Both PDP branches end here, so rawJson is either the full product title or
                // "PDP".
                context += pdpData.contextData

                rawJson = pdpData.pageName
            }

            "Cart" -> {
                val cartEvars:HashMap<String, Any> = HashMap<String, Any>()
                val orderId = this.pullString("CartID",inputData)
                val totalQty = this.pullInt("Quantity",inputData)
                val totalOrder = this.pullString("OrderTotal",inputData)
                val productArray = this.pullArray("ProductArray", inputData)
                val productEvars = mutableListOf<String>()

                // prop2 is always "Shopping Bag" for the cart, whether or not any cart fields are
                // found.
                cartEvars[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Shopping Bag"

                if (orderId.b) {
                    cartEvars[buildVariableName(ContextVariableTypes.evar, 13, ContextVariableFormats.and)] = orderId.a
                }

                if (totalQty.b) {
                    cartEvars[buildVariableName(ContextVariableTypes.evar, 18, ContextVariableFormats.and)] = totalQty.a.toString()
                }

                if (totalOrder.b) {
                    cartEvars[buildVariableName(ContextVariableTypes.evar, 11, ContextVariableFormats.and)] = totalOrder.a
                }

                if (productArray.b) {
                    for (item in productArray.a) {
                        // Each product entry is read as a map of product fields; only entries with
                        // ID, quantity and price get a product string.
                        val pEvars = item as HashMap<String, Any>

                        val productID = this.pullString("ProductID", pEvars)
                        val productQty = this.pullInt("ProductQty", pEvars)
                        val productPrice = this.pullDouble("CurrentPricePerUnit", pEvars)
                        val productSKU = this.pullString("ProductSKU", pEvars)
                        val productFulfillment = this.pullString("FulfillmentMethod", pEvars)
                        val productStore = this.pullString("FulfillmentStore", pEvars)
                        val shippingCost = this.pullDouble("ShippingPaidPerUnit", pEvars)
                        val productString = mutableListOf<String>()
                        val quantity = mutableListOf<String>()

                        if (productSKU.b) {
                            // SKU and shipping evars use the equals format because they go inside
                            // the product string rather than the top-level context.
                            productString.add(buildVariableName(ContextVariableTypes.evar, 61, ContextVariableFormats.equals) + productSKU.a)
                        }

                        if (shippingCost.b) {
                            productString.add(buildVariableName(ContextVariableTypes.evar, 98, ContextVariableFormats.equals) + shippingCost.a.toDouble().formatAmount())
                        }

                        if (productID.b && productQty.b && productPrice.b) {
                            val qtyNumberInt = productQty.a.toInt()
                            val qtyNumberDouble = qtyNumberInt.toDouble()
                            val price = productPrice.a.toDouble()
                            // The line total is unit price times quantity, e.g. 12.5 for each of 2
                            // units gives 25.0 before formatAmount is applied.
                            val linePrice = (price * qtyNumberDouble).formatAmount()

                            // Fulfillment details are built from the method text and the store
                            // pair even if the method key was missing.
                            productString.addAll(buildFulfillmentDetails(productFulfillment.a.toString(), productStore))

                            productString.add(evarName(10) + qtyNumberInt.toString())
                            productString.add(evarName(99) + linePrice)
                            productEvars.add(buildProductStringWithDefaults(productID.a.toString(), quantity, productString))
                        }
                    }
                }

                // Product strings are joined with commas; an empty cart or one with no complete
                // products gives an empty string.
                cartEvars["&&products"] = productEvars.joinToString(",")

                val cartData = PageContextData("Shopping Bag: Cart", cartEvars)

                context += cartData.contextData
                rawJson = cartData.pageName
            }

            "Checkout", "CheckoutPayment" -> {
                // Both checkout states share one builder, which gets the state name so it can tell
                // them apart.
                val checkoutPageDetails = buildCheckoutPageContext(state, inputData)

                context += checkoutPageDetails.contextData
                rawJson = checkoutPageDetails.pageName
            }

            "Order" -> {
                val orderPageDetails = buildOrderConfirmationPageContext(inputData)

                context += orderPageDetails.contextData
                rawJson = orderPageDetails.pageName
            }

            "MOVE:Landing" -> {
                // Here the page name and the site section are the same value, "Move: Landing".
                rawJson = "Move: Landing"
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = rawJson
            }

            "Home_Nike" -> {
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Home_Nike"
                rawJson = "Nike: Home"
            }

            "Favorites" -> {
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Favorites"
                rawJson = "Favorites"

                val skus = this.pullString("ecodeList", inputData)

                if (skus.b) {
                    // The list is comma separated and each code is trimmed, so "A1, B2" gives two
                    // product strings for "A1" and "B2".
                    val skuList = skus.a.split(",")
                    val productsArray:MutableList<String> = ArrayList<String>()

                    for (sku in skuList) {
                        productsArray.add(buildProductStringWithDefaults(sku.trim()))
                    }

                    context["&&products"] = productsArray.joinToString(",")
                }
            }

            "PushNotificationOpen" -> {
                // prop2 is set to the raw state name, and rawJson keeps that name as well.
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = state

                val pushName = this.pullString("PushMessageName",inputData)
                // Pipes are stripped from the message name so it cannot break the pipe-separated
                // layout, e.g. "Sale|Now" becomes "PSH|n/a|SaleNow|n/a".
                val pushValue = "PSH|n/a|" + pushName.a.replace("|","") + "|n/a"

                if (pushName.b) {
                    // The same push value is written into both evar92 and evar93.
                    context[buildVariableName(ContextVariableTypes.evar, 92, ContextVariableFormats.and)] = pushValue
                    context[buildVariableName(ContextVariableTypes.evar, 93, ContextVariableFormats.and)] = pushValue
                }
            }

            "SignInSignUpPage:", "Nike:Activation", "MOVE:Connect" -> {
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = state
                rawJson = state
            }

            "Store Mode Landing", "Store Mode Favorites" -> {
                context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = state
                rawJson = state
            }

            "BranchLinkData" -> {
                val branchData = this.pullString("BranchLinkData", inputData)

                if (branchData.b) {
                    // The stored link string is parsed first and then turned into a page name and
                    // context for this state.
                    val gtDetails: PageContextData = processBranchData(state, parseBranchString(branchData.a))

                    context += gtDetails.contextData
                    // Deep-link extras are dropped once the link data has been turned into a page,
                    // so they are used only once.
                    this.intentExtras.clear()
                    rawJson = gtDetails.pageName
                } else {
                    // With no link data the page name is empty, so after prefixing it is just the
                    // website followed by ": ".
                    rawJson = ""
                }
            }
            else -> {
                // Checked first, so any state containing "Account" takes this path even if it also
                // contains "Onboarding" or another keyword below.
                if (state.contains("Account") || state == "Order Details") {
                    val accountEvars:HashMap<String, Any> = HashMap<String, Any>()
                    val accountDetails:PageContextData

                    val loyaltyPoints = this.pullString("LoyaltyPointsBalance",inputData)

                    if (loyaltyPoints.b) {
                        // The loyalty balance goes into prop71 for every account page where it is
                        // supplied.
                        accountEvars[buildVariableName(ContextVariableTypes.prop, 71, ContextVariableFormats.and)] = loyaltyPoints.a
                    }

                    if (state.equals("MyAccount_ScoreCard")) {
                        rawJson = "My Account: ScoreCard"
                    } else if (state.equals("Account_Orders")) {
                        rawJson = "My Account: Orders"
                    } else if (state.equals("Account_Settings")) {
                        rawJson = "My Account: Settings"
                    } else if (state.equals("Account_More")) {
                        rawJson = "My Account: More"
                    } else if (state.equals("Order Details")) {
                        val orderID = this.pullString("OrderID",inputData)
                        if (orderID.b) {
                            accountEvars[buildVariableName(ContextVariableTypes.prop, 16, ContextVariableFormats.and)] = orderID.a
                        }
                        rawJson = "My Account: Order Info: Order Details"
                    } else {
                        rawJson = "My Account"
                    }

                    // prop2 is "My Account" for every account page, including "Order Details".
                    accountEvars[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "My Account"

                    accountDetails = PageContextData(rawJson, accountEvars)

                    context += accountDetails.contextData
                    rawJson = accountDetails.pageName
                } else if (state.contains("Onboarding")) {
                    val onBoardDetails = buildOnboardingContext(state)

                    context += onBoardDetails.contextData
                    rawJson = onBoardDetails.pageName
                } else if (state.contains("Sneaker Release Calendar")) {
                    context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = state
                    rawJson = state
                } else if (state.contains("StoreMode")) {
                    context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = state
                    rawJson = state
                } else {
                    val gametimeEnum = GametimePageNames.values()
                    var goodToGo = false

                    // Every label is checked as a substring of the state; a single match is enough
                    // to use the gametime builder.
                    for (page in gametimeEnum) {
                        if (state.contains(page.label)) {
                            goodToGo = true
                        }
                    }

                    if (goodToGo) {
                        val gtDetails = buildGametimeContext(state, inputData)
                        context += gtDetails.contextData
                        rawJson = gtDetails.pageName
                    } else
                    {
                        // Unmatched states are labelled "Unknown: " plus the name, and every
                        // string-valued input is copied in under its own key; values of other
                        // types are dropped.
                        context[buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and)] = "Unknown: $state"

                        for (kv in inputData.entries) {
                            if (kv.value is String) {
                                context[kv.key] = kv.value as String
                            }
                        }
                    }
                }
            }
        }

        // Every page name gets the site prefix, e.g. website "App" and state "Home_Shop" give
        // "App: Home Page: Home"; the same text goes into evar74.
        rawJson = "$website: $rawJson"
        context[buildVariableName(ContextVariableTypes.evar, 74, ContextVariableFormats.and)] = rawJson

        // The site section is read back from prop2 in the built context, whichever branch set it.
        val siteSection = this.pullString(buildVariableName(ContextVariableTypes.prop, 2, ContextVariableFormats.and), context)
        val siteSectionName = siteSection.a

        if (!pageController.isEmpty()) {
            // The events of the first entry are carried into the replacement Page so that events
            // added for this state are kept.
            val headEvents = pageController.peekFirst()?.events ?: ArrayList()
            try {
                var loyaltyId = ""

                // can sometimes be empty; default to empty string on null
                val headPage = pageController.findPage("head")
                if (headPage == null) {
                    loyaltyId = ""
                } else {
                    // The loyalty ID comes from the head page and falls back to an empty string
                    // when the page or its value is null.
                    loyaltyId = headPage.loyaltyId ?: ""
                }

                // Slot 0 is overwritten with this state's final name, section, loyalty ID, the
                // "Standard" template and the carried events.
                pageController[0] = Page(rawJson, siteSectionName, loyaltyId, "Standard", headEvents)
            } catch (e: NullPointerException) {
                Logger.log("Page Controller","DCAA-4249: $e")
            }
        } else {
            // should never be empty here, at least one page is expected
            Logger.log("Page Controller","Is empty when should have at least one 'page'")
        }

        val pageTemplate = this.pullString("PageTemplate", inputData)
        if (pageTemplate.b) {
            // A supplied template replaces "Standard" on the first entry, which is then written
            // back to slot 0.
            val firstPage = pageController.peekFirst()
            if (firstPage != null) {
                firstPage.template = pageTemplate.a
                pageController[0] = firstPage
            }
        }

        val productsFound = this.pullString("&&products", context)
        val pageEvents = pageController.findPage("head")?.events ?: ArrayList()

        // When the head page has event2 but no product string was built, a lone ";" is sent as the
        // products value.
        if (pageEvents.contains("event2") && !productsFound.b) {
            context["&&products"] = ";"
        }

        val analyticsDetails = PageContextData(rawJson, context)
        // Entries from buildContextData are added last, so on a key clash they replace the values
        // built above.
        analyticsDetails.contextData.putAll(buildContextData(inputData, AnalyticType.State))
        val analyticsData = AnalyticsData(AnalyticType.State, analyticsDetails.pageName, analyticsDetails.contextData)

        integrator.trackAnalytics(analyticsData)
    }

    @Suppress("NAME_SHADOWING")
    override fun trackActionWithData(action : String, inputData: Map<String,Any?>) {

        // One map holds every variable for this action; some branches fill a local map first and
        // merge it in at the end.
        val analyticsDetails:HashMap<String, Any> = HashMap<String, Any>()

        when {
            (action.equals("AddToCart")) -> {
                val actionDetails:HashMap<String, Any> = HashMap<String, Any>()
                val productsAdded = this.pullArray("ProductsAddedToCart",inputData)

                if (productsAdded.b) {
                    // Only the first added product is used; any other entries in the list are
                    // ignored.
                    if (productsAdded.a.isNotEmpty()) {
                        val dataTwo = productsAdded.a.firstOrNull()
                        val productString = mutableListOf<String>()
                        var dataMap = emptyMap<String, Any>()

                        // An entry that is not a HashMap leaves dataMap empty, so no product ID is
                        // found and only "scAdd" is sent.
                        if (dataTwo is HashMap<*, *>) {
                            dataMap = dataTwo as Map<String, Any>
                        }

                        val productID = this.pullString("ProductID",dataMap)
                        val fulfillmentMethod = this.pullString("FulfillmentMethod",dataMap)
                        val productStore = this.pullString("FulfillmentStore",dataMap)

                        if (productID.b) {
                            if (fulfillmentMethod.b) {
                                productString.addAll(buildFulfillmentDetails(fulfillmentMethod.a.toString(), productStore))
                            }

                            // Fulfillment evars go into the product string only when a method is
                            // present.
                            actionDetails["&&products"] = buildProductStringWithDefaults(productID.a.toString(), evars = productString)
                        }

                        actionDetails["&&events"] = "scAdd"
                    }
                }

                // Defaults to the literal "PageTemplate" when there is no head page or template,
                // so the QuickView check below fails.
                val currentApp = pageController.findPage("head")?.template ?: "PageTemplate"
                // Adding from a QuickView opened from a Favorites page credits the add to
                // "Favorites" in evar12.
                if (currentApp.equals("QuickView") && pageController.getPageName("prev").contains("Favorites")) {
                    actionDetails[buildVariableName(ContextVariableTypes.evar, 12, ContextVariableFormats.and)] = "Favorites"
                }

                analyticsDetails += actionDetails
            }

            (action.equals("ExplicitPromoID")) -> {
                val actionDetails:HashMap<String, Any> = HashMap<String, Any>()
                val promoTerm = this.pullString("Code",inputData)
                val success = this.pullBoolean("Success",inputData)

                if (success.b) {
                    // Success sends event21 and failure sends event22; with no Success key neither
                    // event is set.
                    actionDetails["&&events"] = if (success.a) "event21" else "event22"
                }

                if (promoTerm.b) {
                    actionDetails[buildVariableName(ContextVariableTypes.evar, 36, ContextVariableFormats.and)] = promoTerm.a
                }

                analyticsDetails += actionDetails
            }

            (action.equals("PLP") || action.equals("FilterPage")) -> {
                val actionDetails:HashMap<String, Any> = HashMap<String, Any>()
                val updateType = this.pullString("UpdateType",inputData)

                // Only "Refinement" updates are handled; any other update type sends only evar74
                // and the context data.
                if (updateType.b && updateType.a.toString() == "Refinement") {
                    val refinementType = this.pullString("RefinementAttribute",inputData)
                    val refinementValue = this.pullString("RefinementValue",inputData)
                    val itemsCount = this.pullInt("ProductCountTotal",inputData)

                    if (refinementType.b && refinementValue.b && itemsCount.b) {
                        actionDetails[buildVariableName(ContextVariableTypes.prop, 10, ContextVariableFormats.and)] = refinementType.a
                        actionDetails[buildVariableName(ContextVariableTypes.prop, 11, ContextVariableFormats.and)] = refinementType.a.toString() + ": " + refinementValue.a
                        // These values are sent as literal expressions that refer to c10, c11 and
                        // pageName; nothing is computed here.
                        actionDetails[buildVariableName(ContextVariableTypes.prop, 12, ContextVariableFormats.and)] = "D=c10+\": \"+pageName"
                        actionDetails[buildVariableName(ContextVariableTypes.prop, 13, ContextVariableFormats.and)] = "D=c11+\": \"+pageName"

                        // A positive count is sent as a value, e.g. 7 gives "event153=7"; a count
                        // of zero or less picks an event from the head page's title instead.
                        if (itemsCount.a.toInt() > 0) {
                            pageController.addEvent("event153=" + itemsCount.a.toInt())
                        } else {
                            if (pageController.getPageTitle("head").equals("Search Results")) {
                                pageController.addNumberedEvent(3)
                            } else if (pageController.getPageTitle("head").equals("Family")) {
                                pageController.addNumberedEvent(155)
                            }
                        }

                        // The head page name is checked separately, so a search results page can
                        // also get event 24.
                        if (PageController.getHeadPageName(pageController).contains("Search: Results")) {
                            pageController.addNumberedEvent(24)
                        }
                    }

                    // Event 5 is added for every refinement update, even when the refinement
                    // fields are missing.
                    pageController.addNumberedEvent(5)
                }
                analyticsDetails += actionDetails
            }

            (action.equals("TrackOrder")) -> {
                val orderID = this.pullString("OrderID",inputData)
                if (orderID.b) {
                    // The order ID goes into evar16 only when it is supplied.
                    analyticsDetails[buildVariableName(ContextVariableTypes.evar, 16, ContextVariableFormats.and)] = orderID.a
                }
            }

            (action.equals("skuEDD")) -> {
                val skuID = this.pullString("skuID",inputData)
                val eddVar = this.pullString("eddValue",inputData)
                // Both SKU and estimate are needed; with either missing, neither evar is set.
                if (skuID.b && eddVar.b) {
                    analyticsDetails[buildVariableName(ContextVariableTypes.evar, 61, ContextVariableFormats.and)] = skuID.a
                    analyticsDetails[buildVariableName(ContextVariableTypes.evar, 90, ContextVariableFormats.and)] = eddVar.a
                }
            }

            (action.equals("SiteError")) -> {
                val errorMessage = this.pullString("ErrorMessage",inputData)

                pageController.addEvent("event20")
                // The error is tied to the page it happened on by copying the head page's name and
                // title into prop23 and prop24.
                analyticsDetails[buildVariableName(ContextVariableTypes.prop, 23, ContextVariableFormats.and)] = pageController.getPageName("head")
                analyticsDetails[buildVariableName(ContextVariableTypes.prop, 24, ContextVariableFormats.and)] = pageController.getPageTitle("head")

                if (errorMessage.b) {
                    analyticsDetails[buildVariableName(ContextVariableTypes.evar, 44, ContextVariableFormats.and)] = errorMessage.a
                    analyticsDetails[buildVariableName(ContextVariableTypes.prop, 55, ContextVariableFormats.and)] = errorMessage.a
                }
            }

            (action.equals("ResultsViewUpdate")) -> {
                val sortMethod = this.pullString("SortMethod",inputData)
                if (sortMethod.b) {
                    // evar54 holds "Sort: " plus the method, and prop58 is sent as "D=v54", a
                    // reference to that same value.
                    analyticsDetails[buildVariableName(ContextVariableTypes.evar, 54, ContextVariableFormats.and)] = "Sort: " + sortMethod.a
                    analyticsDetails[buildVariableName(ContextVariableTypes.prop, 58, ContextVariableFormats.and)] = "D=v54"
                }
            }

            (action.equals("Add To Favorites") || action.equals("Remove From Favorites")) -> {
                val sku = this.pullString("ECODE",inputData)
                if (sku.b) {
                    // Adding and removing a favorite send the same product string; only the action
                    // name tells them apart.
                    analyticsDetails["&&products"] = buildProductStringWithDefaults(sku.a.toString())
                }
            }

            (action.equals("UpdatedTipAmount")) -> {
                val tipAmount = this.pullDouble("TipAmount",inputData)
                if (tipAmount.b) {
                    analyticsDetails[buildVariableName(ContextVariableTypes.evar, 123, ContextVariableFormats.and)] = tipAmount.a.toString()
                }
            }

            (action.equals("CartFulfillmentChanged")) -> {
                val actionDetails:HashMap<String, Any> = HashMap<String, Any>()
                val newFulfillmentMethod = this.pullString("NewFulfillmentMethod",inputData)
                val productID = this.pullString("UpdateProductId",inputData)
                val skuID = this.pullString("UpdateProductSku",inputData)

                val productString = mutableListOf<String>()
                // Unless a known method overrides it, the store evar keeps the app's user ID.
                var storeID = appDataProvider.userId
                var fulfillmentMethod : String = ""

                if (newFulfillmentMethod.b) {
                    // Matching ignores case, so "STH" and "sth" both map; any other value leaves
                    // the method empty and the store as the user ID.
                    when (newFulfillmentMethod.a.toString().lowercase()) {
                        "sth" -> {
                            fulfillmentMethod = "Ship to Customer"
                            storeID = "Ship to Customer"
                        }

                        "bopis" -> {
                            fulfillmentMethod = "In Store Pickup (BOPIS)"
                            storeID = "Unknown"
                        }

                        "bopl" -> {
                            fulfillmentMethod = "Ship to Store"
                            storeID = "Unknown"
                        }
                    }
                }

                if (skuID.b) {
                    productString.add(buildVariableName(ContextVariableTypes.evar, 61, ContextVariableFormats.equals) + skuID.a)
                }

                // The method and store evars are always added, even when they are empty or
                // defaulted.
                productString.add(buildVariableName(ContextVariableTypes.evar, 51, ContextVariableFormats.equals) + fulfillmentMethod)
                productString.add(buildVariableName(ContextVariableTypes.evar, 40, ContextVariableFormats.equals) + storeID)

                // Event 52 is added even when no product ID is given and no product string is
                // sent.
                pageController.addNumberedEvent(52)

                if (productID.b) {
                    actionDetails["&&products"] = buildProductStringWithDefaults(productID.a.toString(), evars = productString)
                }

                analyticsDetails += actionDetails
            }

            (action.equals("ShippingMethodUpdated")) -> {
                val actionDetails:HashMap<String, Any> = HashMap<String, Any>()
                val shippingOptions = this.pullArray("ProductShippingMethods",inputData)

                if (shippingOptions.b) {
                    for (option in shippingOptions.a) {
                        val optionData = option as Map<String, Any>
                        val desc = this.pullString("description",optionData)
                        val estimateDate = this.pullString("estimateDate",optionData)
                        val aKey = this.pullInt("externalKey",optionData)
                        val provider = this.pullString("provider",optionData)
                        val price = this.pullDouble("unit_price",optionData)

                        if (desc.b && estimateDate.b && aKey.b && provider.b && price.b) {

                        }
                    }
                }

                // Event 99 is added for every shipping method update.
                pageController.addNumberedEvent(99)

                analyticsDetails += actionDetails
            }

            (action.equals("AccountLogin")) -> {
                // Login and account creation only add events to the page; creation also marks
                // evar30 as "Web Store".
                pageController.addEvent("event93")
            }

            (action.equals("AccountCreate")) -> {
                pageController.addEvent("event94")
                analyticsDetails[buildVariableName(ContextVariableTypes.evar, 30, ContextVariableFormats.and)] = "Web Store"
            }

            (action.equals("User_ForceLoggedOut") || action.equals("User_InvalidToken")) -> {
                // The action name itself is added as the event, e.g. "User_InvalidToken".
                pageController.addEvent(action)
            }

            else -> {
                // Unknown actions send each string-valued input under its own key; values of other
                // types are dropped.
                for (kv in inputData.entries)
                if (kv.value is String) {
                    analyticsDetails[kv.key] = kv.value as String
                }
            }
        }

        // Every action carries the head page's name in evar74, the same variable states use for
        // their full page name.
        analyticsDetails[buildVariableName(ContextVariableTypes.evar, 74, ContextVariableFormats.and)] = PageController.getHeadPageName(pageController)

        // Entries from buildContextData are merged last and replace any clashing keys set above.
        analyticsDetails.putAll(buildContextData(inputData, AnalyticType.Action))
        val analyticsData = AnalyticsData(AnalyticType.Action, action, analyticsDetails)

        integrator.trackAnalytics(analyticsData)
    }

    override fun handleDeepLink(state: Intent) {
        // Each new Intent replaces all earlier deep-link values, even when it has no data or
        // extras.
        intentExtras.clear()

        if (state.dataString != null) {
            // The Intent's data URI is kept as its string form under "canonical_url".
            intentExtras["canonical_url"] = state.dataString.toString()
        }

        val data = state.extras

        if (data != null) {
            if (data.getString("branch_data") != null)
            {
                // The link data is stored under the key the "BranchLinkData" state reads when it
                // is tracked.
                intentExtras["BranchLinkData"] = data.getString("branch_data")!!
            }

            // only the first referrer extra (other than referrer_id) is kept
            for (item in data.keySet()) {
                // Key matching ignores case, and keys containing "referrer_id" are skipped.
                if (item.lowercase().contains("referrer")) {
                    if (!item.lowercase().contains("referrer_id")) {
                        intentExtras["referring_link"] = data.get(item).toString()
                        // Returns at the first matching key, so later referrer extras are never
                        // read.
                        return
                    }
                }
            }
        }
    }
}
