/*
 * A marker interface with no members, implemented by LPTraceSpanCollector.
 */
package com.evdedex.infra.otel

interface LPTraceSpanDelegate
