package com.evdedex.infra;

/**
 * Who asks to unregister from push: the consumer (a full delete) or the agent side (a soft delete
 * of an authenticated registration).
 */
public enum PushUnregisterType {
    ALL, AGENT
}
