package com.melrifen.styliticsdata.util

/**
 * Parameter keys in the opt in API request that could be used to insert/update the parameters value in it.
 */
@Suppress("unused")
enum class PurchaseParamKey(private val value: String) {
    /**
     * query parameter key for the tenant
     */
    CLIENT("client"),

    /**
     * query parameter key for the id associated with the purchased product
     */
    ID("id"),

    /**
     * query parameter key for the price associated with a product
     */
    PRICE("price"),

    /**
     * query parameter key for the AB group
     */
    AB_GROUP("ab_group"),

    /**
     * query parameter key for the A/B campaign identifier
     */
    CAMPAIGN_ID("campaign_id"),

    /**
     * query parameter key for the price's currency code
     */
    CURRENCY("currency"),

    /**
     * query parameter key for the items
     */
    ITEMS("items"),

    /**
     * query parameter key for the order identifier
     */
    ORDER_ID("order_id"),

    /**
     * query parameter key for the total order amount
     */
    ORDER_TOTAL("order_total"),

    /**
     * query parameter key for the purchased items list
     */
    ITEM_IDS("item_ids"),

    /**
     * query parameter key for the width of the device screen
     */
    SCREEN_WIDTH("screen_width"),

    /**
     * query parameter key for the height of the device screen
     */
    SCREEN_HEIGHT("screen_height"),

    /**
     * query parameter key for the url of the page where the counter is being displayed
     */
    PAGE_URL("page_url"),

    /**
     * query parameter key for the counter source
     */
    SOURCE("source"),

    /**
     * query parameter key for the experience configuration, represents the experience_config param table under A/B test campaign
     */
    EXPERIENCE_CONFIG("experience_config"),

    /**
     * query parameter key for the instance identifier
     */
    INSTANCE_ID("instance_id");
}
