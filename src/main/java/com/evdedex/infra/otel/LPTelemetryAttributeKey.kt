/*
 * Lists the attribute keys that spans can carry, each tied to the dotted string that becomes an
 * OtlpAttribute key.
 */
package com.evdedex.infra.otel

enum class LPTelemetryAttributeKey (private val value: String) {
    METHOD("http.request.method"),
    URL_FULL("url.full"),

    //service
    SERVICE_NAME("service.name"),

    // telemetry-sdk
    TELEMETRY_SDK_VERSION("telemetry.sdk.version"),
    TELEMETRY_SDK_NAME("telemetry.sdk.name"),
    TELEMETRY_SDK_LANGUAGE("telemetry.sdk.language"),

    // os
    OS_VERSION("os.version"),
    OS_TYPE("os.type"),

    // device
    DEVICE_MODEL_IDENTIFIER("device.model.identifier"),

    // messaging sdk
    LP_CAMPAIGN_ID("lp.engagement.campaignId"),
    LP_ENGAGEMENT_ID("lp.engagement.engagementId"),
    LP_CONTEXT_ID("lp.engagement.contextId"),
    LP_SESSION_ID("lp.engagement.sessionId"),
    LP_VISITOR_ID("lp.engagement.visitorId"),
    LP_ACCOUNT_ID("lp.account.id"),
    ;

    /**
     * Returns the dotted string. JWKSRequest and the add methods of LPTraceSpan use it as the
     * attribute key.
     */
    fun getValue(): String {
        return value
    }
}
